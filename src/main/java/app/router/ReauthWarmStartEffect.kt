package app.router

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import app.reauth.ReauthState
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.CoroutineScope

class ReauthWarmStartEffect(
    private val state: RouterState,
    private val authState: ReauthState?,
    private val lifecycleState: State<Lifecycle.State>,
    private val timestampState: MutableState<Instant?>,
    private val timeout: State<Duration>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Remember when the app left the foreground
        if (lifecycleState.value == Lifecycle.State.STARTED && state.hasRegisteredAuthMethods) {
            timestampState.value = Instant.now()
        }
        if (lifecycleState.value != Lifecycle.State.RESUMED) {
            return
        }
        // Resuming without a recorded time, such as a cold start, does nothing.
        val startTimestamp = timestampState.value ?: return

        val now = Instant.now()
        val difference = Duration.between(startTimestamp, now)
        // Within the timeout the timestamp is simply cleared; e.g. 4 minutes away with a 5-minute
        // timeout keeps the session.
        if (difference <= timeout.value) {
            timestampState.value = null
        } else {
            // Login state is reset before the login screen is pushed, and any pending reauth flag
            // is cleared.
            state.loginIntegration.reset()
            state.pushLoginForSessionTimeout()
            authState?.isPending?.let { it.value = false }
            timestampState.value = null
        }
    }
}
