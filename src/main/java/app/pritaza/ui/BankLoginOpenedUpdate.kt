/*
 * Marks the bank login as opened by returning a copied state.
 */
package app.pritaza.ui

object BankLoginOpenedUpdate : (ElteTiaState) -> ElteTiaState {
    override fun invoke(state: ElteTiaState): ElteTiaState {
        return state.copy(bankLoginOpened = true)
    }
}
