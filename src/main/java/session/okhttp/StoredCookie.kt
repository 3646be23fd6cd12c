/*
 * Holds a URL string and a cookie string, compared by value.
 */
package session.okhttp

data class StoredCookie(val url: String, val cookie: String)
