/*
 * Serializable pair of an integer algorithm number and a credential type string.
 */
package app.session.auth

import kotlinx.serialization.Serializable

@Serializable
data class CredParams(val alg: Int, val type: String)
