/*
 * Session contract: apply cookies, log in with an optional two-factor code for a nullable
 * LoginResult, forget the device, observe the identity flow, log out.
 */
package app.session3

import kotlinx.coroutines.flow.Flow
import okhttp3.Cookie

interface SessionRepository {
    fun applyAccounts(accounts: List<Cookie>)
    suspend fun login(usernameOrEmail: String, password: String, twoFactorCode: String?): LoginResult?
    suspend fun forgetDevice()
    fun getIdentityFlow(): Flow<Boolean>
    suspend fun logout()
}
