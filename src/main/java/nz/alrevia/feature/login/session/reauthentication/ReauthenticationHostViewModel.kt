/*
 * Keeps the reauthentication host state and, from creation, feeds credentials observed from the
 * keystore into its registeredMethods field.
 */
package nz.alrevia.feature.login.session.reauthentication

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.arch.DefaultStore
import app.arch.execute
import app.session.auth.CredentialKeystore
import kotlinx.coroutines.launch
import login.reauthentication.ReauthenticationHostState

class ReauthenticationHostViewModel(
    webAuthnRepository: CredentialKeystore,
) : ViewModel() {

    internal val state = DefaultStore(ReauthenticationHostState())

    init {
        viewModelScope.launch {
            // The lambda gets the current state and an observed value and returns a copy with only
            // registeredMethods changed. It runs in viewModelScope, so it stops when the view
            // model is cleared.
            execute(webAuthnRepository.observeCredentials(), state) { hostState, it ->
                hostState.copy(registeredMethods = it)
            }
        }
    }
}
