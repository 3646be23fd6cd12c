/*
 * Handles cookies and a path delivered together: the path is resolved to a route, then
 * signUpComplete runs with both in the view model's scope.
 */
package syravia.compose

import androidx.lifecycle.viewModelScope
import okhttp3.Cookie as WebCookie
import kotlinx.coroutines.launch
import nz.alrevia.feature.syravia.SyraViaViewModel

internal class CookieSyncHandler(
    private val viewModel: SyraViaViewModel,
    private val onComplete: () -> Unit
) : (List<WebCookie>, String) -> Unit {

    override fun invoke(cookies: List<WebCookie>, path: String) {
        val route = viewModel.findRoute(path)
        viewModel.viewModelScope.launch { signUpComplete(viewModel, cookies, route) }
        // Runs right after the launch, without waiting for signUpComplete to finish.
        onComplete()
    }
}
