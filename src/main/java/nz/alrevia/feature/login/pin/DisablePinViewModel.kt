/*
 * Holds the disable-PIN state next to the PIN and credential repositories and a dispatcher.
 */
package nz.alrevia.feature.login.pin

import androidx.lifecycle.ViewModel
import app.arch.DefaultStore
import kotlinx.coroutines.CoroutineDispatcher as AuthServiceApi
import kotlinx.coroutines.CoroutineDispatcher as ChallengeLogger
import app.login.pin.DisablePinState
import app.pin.PinRepository
import app.session.auth.CredentialKeystore

class DisablePinViewModel(
    authService: ChallengeLogger,
    internal val pinRepository: PinRepository,
    internal val webAuthnRepository: CredentialKeystore,
) : ViewModel() {

    /**
     * Both aliases name CoroutineDispatcher, so this is the constructor's dispatcher under another
     * type name.
     */
    internal val authService: AuthServiceApi = authService

    val state = DefaultStore(DisablePinState())
}
