/*
 * Switches the acting account by first putting the required state back to loading, then setting
 * the repository's acting id to the chosen account.
 */
package accountscreen

import app.arch.Loading
import nz.alrevia.feature.account.account.AccountViewModel

internal class AccountSelectCoroutine(private val model: AccountViewModel, private val accountId: String) {
    internal suspend fun selectAccount() {
        model.uiState.reduce(ClearAccountReducer)
        model.userRepository.setActingAsId(accountId)
    }
    private object ClearAccountReducer : (AccountScreenState) -> AccountScreenState {
        override fun invoke(state: AccountScreenState): AccountScreenState = state.copy(requiredState = Loading())
    }
}
