/*
 * Sealed result states that all expose value, which only Success can set non-null.
 */
package app.arch

sealed interface Outcome<out T> {
    val value: T?
}
