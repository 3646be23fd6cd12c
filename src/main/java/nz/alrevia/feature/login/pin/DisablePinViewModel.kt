package nz.alrevia.feature.login.pin

import androidx.lifecycle.ViewModel
import app.arch.DefaultStore
import auth.AuthServiceApi
import challenge.ChallengeLogger
import app.login.pin.DisablePinState
import app.pin.PinRepository
import app.session.auth.CredentialKeystore

class DisablePinViewModel(
    authService: ChallengeLogger,
    private val pinRepository: PinRepository,
    private val webAuthnRepository: CredentialKeystore,
) : ViewModel() {

    /**
     * Narrowed to AuthServiceApi so only that interface is used to disable the PIN.
     */
    private val authService: AuthServiceApi = authService

    val state = DefaultStore(DisablePinState())
}
