/*
 * Shows the security settings, first from the login options and biometrics info read once at
 * construction. Two coroutines then stream the identity and the registered methods into the store.
 * Each action hands this view model to a helper object, which reads the internal fields.
 */
package nz.alrevia.feature.account.settings.security

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.arch.DefaultStore
import app.session.auth.CredentialKeystore as WebAuthnRepository
import javax.inject.Provider
import kotlinx.coroutines.launch
import loginoptions.LoginOption
import app.confirm.BiometricsInfoUpdate
import app.confirm.ForgetDeviceCoroutine
import app.confirm.InitialStateSync
import app.confirm.RegisteredMethodsCollector
import app.confirm.SecuritySettingsState
import app.info.BiometricsInformation
import app.session3.SessionRepository
import app.session3.UserRepositoryApi

/**
 * The fields are internal so that helpers given this instance can use them.
 */
class SecuritySettingsViewModel(
    internal val authState: SessionRepository,
    internal val userRepository: UserRepositoryApi,
    internal val webAuthnRepository: WebAuthnRepository,
    internal val loginOptions: Provider<List<LoginOption>>,
    internal val biometricsInfoProvider: Provider<BiometricsInformation>,
) : ViewModel() {
    /**
     * Each provider is read here only once, so later changes reach the state only through helpers
     * such as BiometricsInfoUpdate.
     */
    val uiState =
        DefaultStore<SecuritySettingsState>(
            SecuritySettingsState(loginOptions.get(), biometricsInfoProvider.get()),
        )

    init {
        // The identity and the registered login methods are each streamed into the state.
        viewModelScope.launch { InitialStateSync(this@SecuritySettingsViewModel)() }
        viewModelScope.launch { RegisteredMethodsCollector(this@SecuritySettingsViewModel)() }
    }

    fun forgetDevice() {
        viewModelScope.launch { ForgetDeviceCoroutine(this@SecuritySettingsViewModel)() }
    }

    /**
     * This runs at once through reduce; the other actions launch coroutines.
     */
    fun reload() = uiState.reduce(BiometricsInfoUpdate(this))
}
