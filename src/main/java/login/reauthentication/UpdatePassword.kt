package login.reauthentication

import app.arch.Idle

// Builds a fresh state holding the new password and an idle response.
internal class UpdatePassword(
    private val password: String,
) : (ReauthenticationState) -> ReauthenticationState {
    /**
     * The incoming state is ignored, so each edit resets every other field to its default and sets
     * the response back to Idle.
     */
    override fun invoke(state: ReauthenticationState): ReauthenticationState {
        return ReauthenticationState(password = password, reauthenticationResponse = Idle)
    }
}
