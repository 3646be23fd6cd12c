/*
 * Reducer that sets hasReauthenticated to true and changes nothing else.
 */
package topup.card

internal object HideProgressStateUpdate : (CardTopUpState) -> CardTopUpState {
    override fun invoke(state: CardTopUpState): CardTopUpState {
        return state.copy(hasReauthenticated = true)
    }
}
