/*
 * Stores the given string as topUpAmount in a copy of the state.
 */
package app.pritaza.ui

class SetReferenceReducer(
    private val reference: String,
) : (ElteTiaState) -> ElteTiaState {

    override fun invoke(state: ElteTiaState): ElteTiaState {
        return state.copy(topUpAmount = reference)
    }
}
