/*
 * Serializable stored credential; the sign count is written under the JSON key sign_count, and the
 * other fields are written under their own names.
 */
package app.session.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Credential(
  val authenticationMethod: AuthenticationMethod,
  val uuid: String,
  @SerialName("sign_count") val signCount: Int,
  val alias: String,
)
