/*
 * Reducer that stores a given throwable as the state's recovered error.
 */
package accountscreen

internal class ErrorReducer(private val error: Throwable) : (AccountScreenState) -> AccountScreenState {
    override fun invoke(state: AccountScreenState): AccountScreenState = state.copy(recoveredError = error)
}
