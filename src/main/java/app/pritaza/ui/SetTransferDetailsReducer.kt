package app.pritaza.ui

/**
 * Reducer that stores the given account name and number as the ZenleZa result.
 */
class SetTransferDetailsReducer(
    private val accountName: String,
    private val accountNumber: String,
) : (ElteTiaState) -> ElteTiaState {

    override fun invoke(state: ElteTiaState): ElteTiaState {
        return state.copy(zenleZaResult = ZenleZaResult(accountName, accountNumber))
    }
}
