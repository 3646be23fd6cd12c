/*
 * Resets every field to its default, keeping only the app information.
 */
package accountscreen

internal object ResetScreenState : (AccountScreenState) -> AccountScreenState {
    override fun invoke(state: AccountScreenState) = AccountScreenState(appInformation = state.appInformation)
}
