/*
 * Reducer that copies the state with the given logout outcome and keeps the other fields.
 */
package wa0

import app.arch.Outcome

internal object ForgetDeviceUpdater : (IdentityCheckState, Outcome<Unit>) -> IdentityCheckState {
    override fun invoke(state: IdentityCheckState, outcome: Outcome<Unit>) = state.copy(logout = outcome)
}
