/*
 * Implements the session repository on top of an auth service, a session cookie cache, a device
 * cookie store and a set of authenticators. login sends the credentials and turns each response
 * type into either a thrown exception or a LoginResult, then tells every authenticator and sends a
 * login event. applyAccounts puts all cookies in the session cache and only persistent ones in the
 * device store. The device store's cache feeds the SessionStateFlow that getIdentityFlow returns.
 * logout resets the authenticators, clears both stores and suspends until WebView cookies are
 * removed; forgetDevice logs the authenticators out first and then runs logout.
 */
package app.session3

import android.webkit.CookieManager
import analytics.login.AppLoginEvent
import app.analytics.Analytics
import app.auth.service.AuthService
import session.okhttp.CookieCache
import session.okhttp.CookieStore
import app.auth.model.AccountRestricted
import app.auth.model.Error as LoginFailure
import app.auth.model.IdentityAnonymous
import app.auth.model.IdentityAuthenticated as Identity
import app.auth.model.IdentityMFARequired as MfaTokenRequired
import app.session.model.AccountState
import app.session.request.IdentityLogin
import javax.inject.Provider
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import nz.alrevia.core.session.session.AccountRestrictedException
import nz.alrevia.core.session.session.IdentityAnonymousException
import nz.alrevia.core.session.session.LoginError
import nz.alrevia.core.session.session.MfaTokenRequiredException
import okhttp3.Cookie

class ApiLoginHandler(
    private val apiProvider: Provider<AuthService>,
    private val authenticators: Set<Authenticator>,
    val sessionStore: CookieCache,
    private val deviceRepository: CookieStore,
    private val eventBus: Analytics
) : SessionRepository {

    /**
     * Built with this handler so the flow can read sessionStore as well as the device cookies.
     */
    private val identityFlow = SessionStateFlow(
        upstream = deviceRepository.cache,
        loginHandler = this
    )

    override fun applyAccounts(accounts: List<Cookie>) {
        sessionStore.replaceCookies(accounts)
        // Only persistent cookies reach the device store; session-only cookies stay in the cache
        // alone.
        val rememberedAccounts = accounts.filter { it.persistent }
        deviceRepository.saveCookies(ArrayList(rememberedAccounts))
    }

    override suspend fun login(
        email: String,
        password: String,
        totpCode: String?
    ): LoginResult {
        val request = IdentityLogin(
            email = email,
            password = password,
            mfaToken = totpCode
        )
        // The service is obtained from the provider on every login call.
        val response = apiProvider.get().login(request)
        // True whenever a non-empty TOTP code was sent; it is passed only to
        // IdentityAnonymousException.
        val isMfaRequired = !totpCode.isNullOrEmpty()

        // Every response type other than Identity throws, so the authenticators and the login
        // event are reached only on success.
        val result = when (response) {
            is AccountRestricted -> {
                throw AccountRestrictedException(response.error)
            }

            is IdentityAnonymous -> {
                throw IdentityAnonymousException(isMfaRequired)
            }

            is MfaTokenRequired -> {
                throw MfaTokenRequiredException()
            }

            is LoginFailure -> {
                throw LoginError("${response.code}: ${response.message}")
            }

            is Identity -> {
                val account = response.user
                val userId = account.id
                val preferredName = account.preferredName
                // Any account state other than Active gives false here, but the login still
                // succeeds.
                val isActive = account.state == AccountState.Active
                LoginResult(
                    userId = userId,
                    preferredName = preferredName,
                    isActive = isActive
                )
            }
        }
        for (auth in authenticators) {
            auth.authenticate(result.userId, Authenticator.AuthMethod.EmailAndPassword)
        }
        eventBus.send(AppLoginEvent())
        return result
    }

    override suspend fun forgetDevice() {
        for (auth in authenticators) {
            auth.logout()
        }
        // Authenticators get logout here and then resetPassword inside logout.
        logout()
    }

    override fun getIdentityFlow(): Flow<Boolean> {
        return identityFlow
    }

    override suspend fun logout() {
        for (auth in authenticators) {
            auth.resetPassword()
        }
        sessionStore.clear()
        deviceRepository.clear()
        // Clear WebView cookies on the main thread and wait until removal completes.
        withContext(Dispatchers.Main) {
            suspendCoroutine<Unit> { continuation ->
                val callback = CookieRemovalCallback(continuation)
                CookieManager.getInstance().removeAllCookies(callback)
            }
        }
    }
}
