package accountscreen

import app.arch.Fail
import app.arch.Success
import nz.alrevia.feature.account.account.AccountViewModel

// When the state recovers from a failure, the old error is kept as recoveredError
internal class StateChangeObserver(private val model: AccountViewModel) : (AccountScreenState, AccountScreenState) -> Unit {
    override fun invoke(oldState: AccountScreenState, newState: AccountScreenState) {
        // Only a Fail to Success transition keeps the old error; other transitions leave
        // recoveredError unchanged.
        if (oldState.state is Fail<*> && newState.state is Success<*>) model.uiState.reduce(ErrorReducer(oldState.state.error))
    }
}
