/*
 * When autoFocus is true, launches a focus request in the stored scope, not the invoking
 * coroutine's scope, so invoke returns without waiting.
 */
package app.ui.textfield

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class InputTextAutoFocus(val autoFocus: Boolean, val scope: CoroutineScope, val focusRequester: androidx.compose.ui.focus.FocusRequester) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        if (autoFocus) {
            scope.launch { focusRequester.requestFocus() }
        }
    }
}
