/*
 * Describes a web session as either a loaded URL with an optional user id, or idle.
 */
package syravia.compose

sealed class WebSessionState {
    data class Loaded(val url: String, val userId: String?) : WebSessionState()
    object SessionIdle : WebSessionState()
}
