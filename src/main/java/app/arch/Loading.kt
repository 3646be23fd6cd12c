/*
 * Outcome for work that is still running; it has no value yet.
 */
package app.arch

class Loading<T> : Outcome<T> {
    override val value: T?
        get() = null
}
