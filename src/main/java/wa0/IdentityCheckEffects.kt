/*
 * Builds the two effects that the identity check view model runs in its scope. The first collects
 * the non-null auth state into the state's identityCheck outcome through execute. The second waits
 * three seconds and then calls reload.
 */
package wa0

import app.arch.execute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import nz.alrevia.feature.syravia.identitycheck.IdentityCheckViewModel

/**
 * Follows the signed-in identity into the state, so each reload that brings a new identity shows.
 */
fun LoadIdentityCheckEffect(viewModel: IdentityCheckViewModel): suspend CoroutineScope.() -> Unit = {
    execute(
        flow = viewModel.userRepository.getAuthState().filterNotNull(),
        store = viewModel.state,
    ) { state, outcome -> state.copy(identityCheck = outcome) }
}

/**
 * Loads the identity again once the check has had time to reach the server after the screen
 * opened.
 */
fun DelayedRefreshEffect(viewModel: IdentityCheckViewModel): suspend CoroutineScope.() -> Unit = {
    delay(IDENTITY_REFRESH_DELAY_MILLIS)
    viewModel.reload()
}

/**
 * Three seconds, in milliseconds, before the delayed reload.
 */
private const val IDENTITY_REFRESH_DELAY_MILLIS = 3_000L
