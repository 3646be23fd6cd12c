/*
 * Records the chosen bank as selectedBank in a copied state; RequestPaymentCoroutine later reads
 * this field.
 */
package app.pritaza.ui

import app.retail.model.ZenleZaBankData as ZenleZaBank

class SetSelectedBankReducer(
    private val bank: ZenleZaBank,
) : (ElteTiaState) -> ElteTiaState {

    override fun invoke(state: ElteTiaState): ElteTiaState {
        return state.copy(selectedBank = bank)
    }
}
