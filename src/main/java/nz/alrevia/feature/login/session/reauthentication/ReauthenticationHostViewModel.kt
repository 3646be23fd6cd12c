package nz.alrevia.feature.login.session.reauthentication

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.arch.DefaultStore
import arch.execute
import app.session.auth.CredentialKeystore
import kotlinx.coroutines.launch
import reauthentication.ReauthenticationHostState

class ReauthenticationHostViewModel(
    webAuthnRepository: CredentialKeystore,
) : ViewModel() {

    val state = DefaultStore(ReauthenticationHostState())

    /**
     * Collects credentials for the view model's lifetime, copying each emission into
     * webAuthnState; viewModelScope cancels it on clear.
     */
    init {
        viewModelScope.launch {
            webAuthnRepository.observeCredentials().execute(state) {
                copy(webAuthnState = it)
            }
        }
    }
}
