/*
 * Reducer that stores the latest request outcome in the state and keeps the password as it was.
 */
package login.reauthentication

import app.arch.Outcome
import app.auth.model.IdentityResponse as IdentityCheckResponse

internal object ReauthStateReducer : Function2<ReauthenticationState, Outcome<IdentityCheckResponse>, ReauthenticationState> {
    override fun invoke(state: ReauthenticationState, outcome: Outcome<IdentityCheckResponse>): ReauthenticationState =
        state.copy(reauthenticationResponse = outcome)
}
