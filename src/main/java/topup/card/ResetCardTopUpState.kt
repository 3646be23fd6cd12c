/*
 * Reducer that sets topUpRequest back to Idle, leaving the other fields as they were.
 */
package topup.card

import app.arch.Idle

internal object ResetCardTopUpState: (CardTopUpState) -> CardTopUpState {
    override fun invoke(state: CardTopUpState): CardTopUpState {
        return state.copy(topUpRequest = Idle)
    }
}
