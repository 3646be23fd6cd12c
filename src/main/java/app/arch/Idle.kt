/*
 * Single shared Outcome for before any work starts; its value is null.
 */
package app.arch

object Idle : Outcome<Nothing> {
    override val value: Nothing?
        get() = null
}
