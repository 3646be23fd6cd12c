package login.reauthentication

import app.arch.executeFlow
import kotlinx.coroutines.CoroutineScope
import nz.alrevia.feature.login.session.reauthentication.ReauthenticationPasswordViewModel

// Coroutine body of the view model's reauthentication: runs the request against a snapshot of
// the current state and reduces the outcome back into the state store.
internal fun reauthenticate(viewModel: ReauthenticationPasswordViewModel): suspend CoroutineScope.() -> Unit = {
    val value = viewModel.state.stateFlow.value
    executeFlow(reauthenticateInner(value, viewModel), viewModel.state, ReauthStateReducer)
}
