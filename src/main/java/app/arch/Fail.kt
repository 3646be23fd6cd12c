/*
 * Outcome that carries the thrown error; its value is always null.
 */
package app.arch

data class Fail<T>(val error: Throwable) : Outcome<T> {
    override val value: T?
        get() = null
}
