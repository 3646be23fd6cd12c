package app.router

import app.reauth.ReAuthState
import java.time.Duration

/**
 * Provides the re-authentication timeout duration based on the current state.
 *
 * - If the re-auth flag is set: Duration.ZERO
 * - Otherwise: 5 minutes
 */
internal class ReAuthTimeoutProvider(
    private val state: ReAuthState?,
) : () -> Duration {

    /**
     * Invokes the provider to get the current timeout duration.
     *
     * @return Duration of timeout based on current state
     */
    override fun invoke(): Duration {
        // A null state or null flag value counts as not re-authenticating, giving the 5 minute
        // timeout.
        val isReAuth = state?.isReAuthenticating?.value ?: false
        return if (isReAuth) {
            // Zero makes the timeout apply at once while re-authentication is in progress.
            Duration.ZERO
        } else {
            Duration.ofMinutes(5L)
        }
    }
}
