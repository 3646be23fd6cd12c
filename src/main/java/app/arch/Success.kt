/*
 * Outcome that holds one finished result value.
 */
package app.arch

data class Success<T>(override val value: T) : Outcome<T>
