/*
 * Produces the login state as a flow. The stored login choice and the identity flow seed a state,
 * and the loading flag can force isLoggedIn to false. The registered credential methods are then
 * attached, and each result is checked against biometric availability before it is emitted. The
 * lambda classes share two fields with this class: syncBiometrics sets biometricPending, which is
 * copied into biometricsDeregistered and then cleared, along with loading, in onEach after each
 * state. reset() raises loading until the next state passes onEach.
 */
package app.forgotpassword

import app.loginchoice.LoginChoiceSource
import app.session.auth.AuthenticationMethod
import app.session.auth.CredentialKeystore
import app.session3.SessionRepository
import javax.inject.Provider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import loginoptions.LoginOption

internal class DefaultLoginIntegration(
    private val loginOptions: Provider<List<LoginOption>>,
    internal val biometricAuthenticator: CredentialKeystore,
    private val statusPoller: SessionRepository,
    private val sessionStore: LoginChoiceSource,
) : LoginController {
    /**
     * Set only by syncBiometrics and cleared after every emitted state, so it reflects a single
     * check.
     */
    internal var biometricPending = false
    /**
     * While true, the combined state has isLoggedIn false, and onEach sets it back to false once a
     * state is emitted.
     */
    internal val loading = MutableStateFlow(false)

    /**
     * A getter, so every access builds a new and independent flow chain.
     */
    override val state: Flow<LoginController.LoginState>
        get() =
            combine(
                sessionStore.choices,
                statusPoller.getIdentityFlow(),
                LoginStateBiometricLambda(this)::invoke,
            ).combine(
                loading,
                LoginStateCopyLambda()::invoke,
            ).combine(
                biometricAuthenticator.observeCredentials(),
                LoginStateOptionsLambda()::invoke,
            ).mapLatest(
                LoginStateBiometricCheckLambda(this)::invoke,
            ).onEach {
                LoginStateResetLambda(this@DefaultLoginIntegration).invoke()
            }

    override fun reset() {
        // Makes the next combined state report isLoggedIn false until onEach lowers the flag.
        loading.value = true
    }

    internal suspend fun syncBiometrics(methods: Set<AuthenticationMethod>) {
        // Without a registered biometric method, nothing is checked and biometricPending keeps its
        // value.
        if (AuthenticationMethod.Biometric !in methods) return
        val hasBiometricOption =
            loginOptions.get().any {
                it is LoginOption.Biometrics && it.biometrics.enabled
            }
        // Any exception while creating the signature counts as biometrics being unavailable, but a
        // cancellation (mapLatest's, when a newer state arrives) ends this check instead.
        val biometricAvailable = runCatching { biometricAuthenticator.createSignature(AuthenticationMethod.Biometric) }
            .onFailure { if (it is CancellationException) throw it }.isSuccess
        // For example, methods {Biometric, Pin} with no enabled Biometrics option set the flag and
        // save Biometric, while {Biometric} alone logs out.
        if (!hasBiometricOption || !biometricAvailable) {
            biometricPending = true
            // When another method is still registered, the biometric entry is saved; when
            // biometric is the only method, the session is ended, so the user signs in afresh.
            val fallback = methods.any { it != AuthenticationMethod.Biometric }
            if (fallback) {
                biometricAuthenticator.save(AuthenticationMethod.Biometric)
            } else {
                statusPoller.logout()
            }
        }
    }
}
