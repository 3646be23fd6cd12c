package nz.alrevia.feature.account.settings.security

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.arch.DefaultStore
import app.session.auth.WebAuthnRepository
import javax.inject.Provider
import kotlinx.coroutines.launch
import p50.LoginOption
import app.confirm.SecuritySettingsState
import app.info.BiometricsInformation
import app.session3.SessionRepository
import app.session3.UserRepositoryApi

/**
 * Holds security settings: login options, passkeys and whether biometric login is on for the
 * current user.
 */
class SecuritySettingsViewModel(
    private val authState: SessionRepository,
    private val userRepository: UserRepositoryApi,
    private val webAuthnRepository: WebAuthnRepository,
    private val loginOptions: Provider<List<LoginOption>>,
    private val biometricsInfoProvider: Provider<BiometricsInformation>,
) : ViewModel() {
    /**
     * Stays null until the biometric lookup returns, so the passkey collector can tell an unknown
     * value from false.
     */
    private var biometricEnabled: Boolean? = null
    val uiState =
        DefaultStore<SecuritySettingsState>(
            SecuritySettingsState(loginOptions.get(), biometricsInfoProvider.get()),
        )

    init {
        viewModelScope.launch {
            val enabled = userRepository.isBiometricLoginEnabled(authState.currentUserId)
            biometricEnabled = enabled
            uiState.update { copy(biometricsInformation = biometricsInformation.copy(isEnabled = enabled)) }
        }
        viewModelScope.launch {
            webAuthnRepository.registeredPasskeys.collect { passkeys ->
                val biometrics =
                    if (biometricEnabled != null) {
                        // Provider values are read again on each passkey update, and the biometric
                        // flag is applied on top once known, so a passkey update does not clear
                        // it.
                        biometricsInfoProvider.get().copy(isEnabled = biometricEnabled!!)
                    } else {
                        biometricsInfoProvider.get()
                    }
                uiState.update {
                    copy(
                        loginOptions = loginOptions.get(),
                        passkeys = passkeys,
                        biometricsInformation = biometrics,
                    )
                }
            }
        }
    }
}
