package app.session3

interface SessionRepository {
    fun applyAccounts(accounts: List<Any?>)
    /**
     * A null result is possible, so callers must handle it.
     */
    suspend fun login(usernameOrEmail: String, password: String, twoFactorCode: String): LoginResult?
    suspend fun refreshSession()
    fun getIdentityFlow(): SessionStateFlow
    suspend fun logout()
}
