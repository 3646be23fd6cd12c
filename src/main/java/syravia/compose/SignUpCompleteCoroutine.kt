/*
 * Applies the cookies as accounts, reloads the user and logs out if that reload fails; route is
 * stored as navigateToRoute either way, even when null.
 */
package syravia.compose

import app.navigation.route.Route
import okhttp3.Cookie as WebCookie
import nz.alrevia.feature.syravia.SyraViaViewModel

suspend fun signUpComplete(viewModel: SyraViaViewModel, cookies: List<WebCookie>, route: Route?) {
    viewModel.userAgentProvider.applyAccounts(cookies)
    val identity = viewModel.userRepository.reload()
    if (identity.isFailure) {
        viewModel.userAgentProvider.logout()
    }
    viewModel.state.reduce { it.copy(navigateToRoute = route) }
}
