/*
 * Serializable choice of authentication method: a PIN or biometrics.
 */
package app.session.auth

import kotlinx.serialization.Serializable

@Serializable
enum class AuthenticationMethod {
    Pin,
    Biometric
}
