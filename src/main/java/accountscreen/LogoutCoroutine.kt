/*
 * Logs out through the data source, and executeFlow feeds the call's outcome into the screen
 * state's logout field, where a failure can surface as the screen error.
 */
package accountscreen

import app.arch.Outcome
import app.arch.executeFlow
import nz.alrevia.feature.account.account.AccountViewModel

internal class LogoutCoroutine(private val model: AccountViewModel) {
    internal suspend fun logout() {
        val outcome = suspend { model.dataSource.logout() }
        executeFlow(outcome, model.uiState, LogoutReducer)
    }
    private object LogoutReducer : (AccountScreenState, Outcome<Unit>) -> AccountScreenState {
        override fun invoke(state: AccountScreenState, outcome: Outcome<Unit>): AccountScreenState = state.copy(logout = outcome)
    }
}
