package app.auth

import app.session.auth.MobileWidgetTokenResponse

interface TokenStore {
    /**
     * transform receives the current token, possibly null, and returns its replacement.
     */
    suspend fun updateToken(transform: suspend (t: MobileWidgetTokenResponse?) -> MobileWidgetTokenResponse?)

    suspend fun readToken(): MobileWidgetTokenResponse?
}
