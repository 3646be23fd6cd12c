package app.router

import androidx.compose.runtime.MutableState

/**
 * Action: Updates text state value.
 * <br>
 * Updates the [MutableState] holding text value to the provided string.
 *
 * @param textState The mutable state holding the text value
 */
internal class UpdateTextStateAction(
    private val textState: MutableState<String>,
) : (String) -> Unit {

    /**
     * Executes the update text action.
     *
     * @param text The new text value to set
     */
    override fun invoke(text: String) {
        // Replaces the whole value; an empty string is stored as given, and readers recompose on
        // change.
        textState.value = text
    }
}
