/*
 * Click callback for the add button. It runs submitUrl with the form's URL and error state, so
 * every click validates again.
 */
package app.debug.environment

import androidx.compose.runtime.MutableState

class SubmitClickHandler(
    private val onSubmit: (String) -> Unit,
    private val urlState: MutableState<String>,
    private val errorState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        submitUrl(onSubmit, urlState, errorState)
    }
}
