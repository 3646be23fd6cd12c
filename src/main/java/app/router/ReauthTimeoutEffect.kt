/*
 * Coroutine effect that, when enabled and auth methods are registered, waits until fifty minutes
 * have passed since a shared start timestamp. It then replaces the graph with login and clears the
 * timestamp.
 */
package app.router

import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import androidx.compose.runtime.MutableState
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class ReauthTimeoutEffect(
    private val enabled: Boolean,
    private val state: RouterState,
    private val timestampState: MutableState<Instant?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val state = state
        if (!enabled) {
            return
        }

        if (!state.hasRegisteredAuthMethodsNow()) {
            return
        }

        // Keep an existing start timestamp, otherwise start counting now
        val startTimestamp = timestampState.value ?: Instant.now().also {
            timestampState.value = it
        }

        val timeoutDuration = Duration.ofMinutes(50L)
        // Checks wall-clock time every ten seconds; a start kept from 45 minutes earlier leaves
        // about five more minutes of polling.
        while (Duration.between(startTimestamp, Instant.now()) < timeoutDuration) {
            val delayDuration = 10.toDuration(DurationUnit.SECONDS)
            delay(delayDuration)
        }

        // Reached only when the loop ends; cancelling during delay skips this and leaves the
        // timestamp set for a later run.
        state.replaceGraphWithLogin(clear = true)

        // Reset the start timestamp after reauthenticating
        timestampState.value = null
    }
}
