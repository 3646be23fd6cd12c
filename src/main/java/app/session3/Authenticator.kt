package app.session3

interface Authenticator {

    suspend fun resetPassword()

    suspend fun logout()

    fun onAuthResult(identity: Identity?)

    suspend fun authenticate(identifier: String, method: AuthMethod)

    /**
     * Selects which credential path authenticate uses.
     */
    enum class AuthMethod {
        EmailAndPassword,
        WebAuthn
    }
}
