/*
 * Receives a submitted URL, tries Uri.parse on it, and then starts the add in the view model's
 * coroutine scope; onDone runs on both paths.
 */
package app.debug.environment

import android.net.Uri
import androidx.lifecycle.viewModelScope
import debug.drawer.ui.AddCustomEnvironmentContinuation
import kotlinx.coroutines.launch
import nz.alrevia.feature.debug.drawer.DebugViewModel

class AddEnvironmentHandler(
    private val viewModel: DebugViewModel,
    private val onDone: () -> Unit,
) : (String) -> Unit {
    override fun invoke(url: String) {
        // Only launch the add when the URL parses.
        try {
            Uri.parse(url)
        } catch (e: Exception) {
            onDone()
            return
        }
        // The launch is not awaited, so onDone closes the caller's UI while the add may still be
        // running in viewModelScope.
        viewModel.viewModelScope.launch { AddCustomEnvironmentContinuation(viewModel, url).invokeSuspend() }
        onDone()
    }
}
