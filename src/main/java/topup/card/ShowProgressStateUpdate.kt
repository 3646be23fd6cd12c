/*
 * Reducer that turns on eager validation and changes nothing else.
 */
package topup.card

internal object ShowProgressStateUpdate : (CardTopUpState) -> CardTopUpState {
    override fun invoke(state: CardTopUpState): CardTopUpState {
        return state.copy(validateEagerly = true)
    }
}
