/*
 * Text-change callback that stores the new text and clears the error flag, so a shown error
 * disappears on the next edit.
 */
package app.debug.environment

import androidx.compose.runtime.MutableState

class UrlFieldChangeHandler(
    private val urlState: MutableState<String>,
    private val errorState: MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(url: String) {
        urlState.value = url
        errorState.value = false
    }
}
