/*
 * Pairs a button label with the callback its dialog button runs.
 */
package dialog

data class DialogButton(
    val text: String,
    val action: () -> Unit,
)
