package login.reauthentication

import app.arch.execute
import kotlinx.coroutines.CoroutineScope
import nz.alrevia.feature.login.session.reauthentication.ReauthenticationPasswordViewModel

// Coroutine body of the view model's reauthentication: runs the request against a snapshot of
// the current state and reduces the outcome back into the state store.
internal fun reauthenticate(viewModel: ReauthenticationPasswordViewModel): suspend CoroutineScope.() -> Unit = {
    val value = viewModel.stateStore.state.value
    execute(reauthenticateInner(value, viewModel), viewModel.stateStore, ReauthStateReducer)
}
