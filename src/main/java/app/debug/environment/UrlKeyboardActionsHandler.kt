/*
 * Keyboard action callback used for Done. It ignores the KeyboardActionScope and runs submitUrl,
 * so pressing Done validates exactly as the add button does.
 */
package app.debug.environment

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.text.KeyboardActionScope

class UrlKeyboardActionsHandler(
    private val onDone: (String) -> Unit,
    private val urlState: MutableState<String>,
    private val errorState: MutableState<Boolean>,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(keyboardActions: KeyboardActionScope) {
        submitUrl(onDone, urlState, errorState)
    }
}
