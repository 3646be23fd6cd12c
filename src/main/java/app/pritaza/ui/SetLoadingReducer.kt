/*
 * Turns on validateEagerly in a copied state, leaving everything else unchanged.
 */
package app.pritaza.ui

object SetLoadingReducer : (ElteTiaState) -> ElteTiaState {

    override fun invoke(state: ElteTiaState): ElteTiaState {
        return state.copy(validateEagerly = true)
    }
}
