/*
 * Pairs a URL string with a cookie string as a kotlinx.serialization type.
 */
package session.okhttp

import kotlinx.serialization.Serializable

@Serializable
data class SerializableCookie(val url: String, val cookie: String)
