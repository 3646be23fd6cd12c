/*
 * Carries the user id, preferred name and active flag from a login.
 */
package app.session3

data class LoginResult(
    val userId: String,
    val preferredName: String,
    val isActive: Boolean,
)
