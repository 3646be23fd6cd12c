/*
 * Runs environment loading for the model, suspending until coroutines it starts in this scope
 * finish.
 */
package debug.drawer.ui

import kotlinx.coroutines.coroutineScope
import nz.alrevia.feature.debug.drawer.DebugViewModel

suspend fun DebugViewModelRefresh(model: DebugViewModel) {
    coroutineScope {
        LoadEnvironmentsCoroutine(model)(this)
    }
}
