/*
 * Runs a login screen that signs in with either a PIN or a biometric-unlocked signature, keeping
 * all screen state in one store. PIN input goes from onPinChanged to loginWithPin, which checks
 * the saved PIN, stores incorrect attempts in the PIN repository, and only after a match creates a
 * PIN signature. The biometric path receives an already unlocked signature through
 * onBiometricSignatureVerified. Both paths end in verifyAndComplete, and the outcome reported by
 * executeFlow is written into webAuthnResponse.
 */
package nz.alrevia.feature.login.webauthn

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import analytics.login.AppLoginEvent
import app.arch.DefaultStore
import app.arch.Fail
import app.arch.Idle
import app.arch.Loading
import app.arch.Success
import app.arch.executeFlow
import app.info.BiometricsInformation
import app.login.webauthn.collectAttemptCount
import app.login.webauthn.CurrentMethodUpdate
import app.login.webauthn.collectInitialState
import app.login.webauthn.WebAuthnLoginState
import app.pin.PinRepository
import javax.inject.Provider
import app.session.auth.AuthenticationMethod
import app.session.auth.CredentialKeystore
import app.auth.model.IdentityResponse as CredentialUsed
import app.auth.model.IdentityAuthenticated as Identity
import app.session3.Authenticator
import java.security.Signature
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class WebAuthnLoginViewModel(
    biometricsInformation: Provider<BiometricsInformation>,
    private val analytics: Analytics,
    internal val webAuthnRepository: CredentialKeystore,
    private val pinRepository: PinRepository,
    private val sessionCallbacks: @JvmSuppressWildcards Set<@JvmSuppressWildcards Authenticator>,
    private val dispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * onPinChanged compares the entered PIN against pinLength to start login automatically.
     * biometricsInformation is read from its provider only once, here.
     */
    val state = DefaultStore<WebAuthnLoginState>(
        WebAuthnLoginState(
            pinLength = 4,
            biometricsInformation = biometricsInformation.get(),
        ),
    )

    init {
        // Runs in viewModelScope, so it is cancelled together with the ViewModel.
        viewModelScope.launch { collectInitialState() }

        // Keeps the stored count of incorrect PIN attempts in the state.
        pinRepository
            .getIncorrectAttempts()
            .onEach { attemptCount -> collectAttemptCount(attemptCount) }
            .launchIn(viewModelScope)
    }

    /**
     * Final step shared by both login paths. A result that is not an Identity throws
     * LoginUnrecoverableException, so no authenticator is called and no analytics event is sent.
     */
    private suspend fun verifyAndComplete(
        signature: Signature,
        method: AuthenticationMethod,
    ): CredentialUsed {
        // The method is recorded before verify, so the state shows the attempted method even if
        // verification throws.
        state.reduce(CurrentMethodUpdate(method = method))
        val result = webAuthnRepository.verify(signature, method)

        if (result !is Identity) {
            throw LoginUnrecoverableException
        }

        // The flag is read from the store after the reduce above, so it reflects the current
        // state.
        val shouldInvokeSessionHandlers = state.stateFlow.value.shouldInvokeSessionHandlers

        if (shouldInvokeSessionHandlers) {
            sessionCallbacks.forEach { callback ->
                callback.authenticate(result.user.id, Authenticator.AuthMethod.WebAuthn)
            }
        }

        analytics.send(AppLoginEvent())
        return result
    }

    /**
     * Returns null instead of throwing, so callers must handle null. The failure is kept in
     * verifiedBiometricsSignature for the screen to react to.
     */
    suspend fun loadBiometricSignatureForVerification(): Signature? =
        try {
            webAuthnRepository.createSignature(AuthenticationMethod.Biometric)
        } catch (e: Exception) {
            state.reduce { it.copy(verifiedBiometricsSignature = Fail<Signature>(e)) }
            null
        }

    fun loginWithPin() {
        // The PIN is captured before launching, so later keystrokes do not change the PIN being
        // checked.
        state.stateFlow.value.pin
            .let { pin ->
                viewModelScope.launch(context = dispatcher) {
                    val savedPinMatches =
                        try {
                            pinRepository.checkPinMatches(pin)
                        } catch (t: Throwable) {
                            // If the check itself fails, the error is stored as the response and
                            // no incorrect attempt is counted.
                            state.reduce { it.copy(webAuthnResponse = Fail<CredentialUsed>(t)) }
                            return@launch
                        }

                    if (savedPinMatches == false) {
                        // The new count is based on attemptCount, which the init collector keeps
                        // in step with the repository. For example, 3 stored wrong attempts become
                        // 4 here.
                        val attempts = state.stateFlow.value.attemptCount + 1
                        pinRepository.setIncorrectAttempts(attempts)
                        // The fourth wrong attempt warns that the next one is the last.
                        state.reduce {
                            it.copy(
                                pin = "",
                                webAuthnResponse = if (attempts == 4) {
                                    Fail<CredentialUsed>(PinIncorrectAlmostTooManyTimesException)
                                } else {
                                    Fail<CredentialUsed>(PinIncorrectException)
                                },
                            )
                        }
                        return@launch
                    } else {
                        // A match resets the stored counter to 0, and the collector then resets
                        // attemptCount as well.
                        pinRepository.setIncorrectAttempts(0)
                    }

                    // This is only reached after a match. Signature creation and verification run
                    // in one block, so the outcome of either step ends up in webAuthnResponse.
                    executeFlow(
                        block = {
                            val signature = webAuthnRepository.createSignature(AuthenticationMethod.Pin)
                            verifyAndComplete(signature, AuthenticationMethod.Pin)
                        },
                        store = state,
                        reducer = { current, outcome -> current.copy(webAuthnResponse = outcome) },
                    )
                }
            }
    }

    fun onBiometricSignatureVerified(signature: Signature) {
        // The signature is stored as Success before verification, so onLoginClicked can later
        // retry with it without prompting again.
        state.reduce { it.copy(verifiedBiometricsSignature = Success(signature)) }

        viewModelScope.launch(context = dispatcher) {
            executeFlow(
                block = {
                    verifyAndComplete(
                        signature = signature,
                        method = AuthenticationMethod.Biometric,
                    )
                },
                store = state,
                reducer = { current, outcome -> current.copy(webAuthnResponse = outcome) },
            )
        }
    }

    fun dismissDialog() {
        // Only when biometrics are available: Loading drops the earlier signature, and
        // promptForBiometrics asks for a new prompt.
        if (state.stateFlow.value.biometricAvailable) {
            state.reduce {
                it.copy(
                    verifiedBiometricsSignature = Loading<Signature>(),
                    promptForBiometrics = true,
                )
            }
        }
    }

    fun onPinChanged(pin: String) {
        state.reduce {
            // Resetting to Idle clears the previous error on every keystroke.
            it.copy(pin = pin, webAuthnResponse = Idle)
        }

        // Logs in automatically once the full PIN has been entered.
        val currentState = state.stateFlow.value
        if (currentState.pin.length == currentState.pinLength) {
            loginWithPin()
        }
    }

    fun onLoginClicked() {
        val currentState = state.stateFlow.value

        if (currentState.currentMethod == AuthenticationMethod.Pin) {
            loginWithPin()
        } else {
            // A signature that was already unlocked is reused. Otherwise the user is prompted for
            // biometrics again.
            when (val signature = currentState.verifiedBiometricsSignature) {
                is Success -> onBiometricSignatureVerified(signature = signature.value)
                else -> state.reduce { it.copy(promptForBiometrics = true) }
            }
        }
    }
}
