/*
 * Ignores the current state, so each outcome replaces it whole: Success gives deregistering true,
 * and any other outcome gives false.
 */
package app.login.pin

import app.arch.Outcome

internal object DisablePinStateReducer : (DisablePinState, Outcome<Unit>) -> DisablePinState {
    override fun invoke(
        current: DisablePinState,
        outcome: Outcome<Unit>
    ): DisablePinState {
        return DisablePinState(
            pinDeregistration = outcome
        )
    }
}
