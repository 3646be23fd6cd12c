package nz.alrevia.feature.login.nexttime.pin

import androidx.lifecycle.ViewModel
import app.analytics.Analytics
import app.arch.DefaultStore
import javax.inject.Provider
import loginoptions.LoginOption
import app.pin.PinRepository
import app.pin2.PinRegistrationState
import app.pin2.ResetState
import app.pin2.ScreenChangeHandler
import app.session.auth.CredentialKeystore
import app.arch.collectInto

/**
 * Holds the PIN registration state. The PIN length is taken from the login options, and the store
 * is piped through ScreenChangeHandler. When the view model is cleared, the state is reset.
 */
class PinRegistrationViewModel(
    loginOptions: Provider<List<LoginOption>>,
    internal val webAuthnRepository: CredentialKeystore,
    internal val pinRepository: PinRepository,
    analytics: Analytics,
) : ViewModel() {

    /**
     * Only the first Pin option is looked at. For example, with options Password, Pin(6) and
     * Pin(4), pinLength is 6. The repositories are constructor properties, so they are set before
     * this reaches ScreenChangeHandler.
     */
    internal val state = collectInto(
        DefaultStore(
            PinRegistrationState(
                // Falls back to a 4-digit PIN when no PIN login option is configured
                pinLength = loginOptions.get()
                    .filterIsInstance<LoginOption.Pin>()
                    .firstOrNull()
                    ?.pinLength
                    ?: 4,
            ),
        ),
        ScreenChangeHandler(this),
    )

    /**
     * Called once when the view model is destroyed; reduces ResetState into the store.
     */
    override fun onCleared() {
        state.reduce(ResetState)
    }
}
