/*
 * Provides the login handler, built from the auth service, the authenticators, the cookie cache
 * and store, and analytics.
 */
package base

import app.analytics.Analytics
import app.auth.service.AuthService
import app.session3.ApiLoginHandler
import app.session3.Authenticator
import javax.inject.Provider
import session.okhttp.CookieCache
import session.okhttp.CookieStore

/** Logging in and out: the handler that tells each authenticator; classId is R8's merge id. */
class BaseModule(val classId: Int) {
    /**
     * AuthService comes through a Provider, so an instance is obtained only when the handler asks
     * for one; each call builds a new handler.
     */
    fun provideLoginHandler(
        authService: Provider<AuthService>,
        authenticators: Set<Authenticator>,
        cookies: CookieCache,
        cookieStore: CookieStore,
        analytics: Analytics,
    ): ApiLoginHandler = ApiLoginHandler(authService, authenticators, cookies, cookieStore, analytics)
}
