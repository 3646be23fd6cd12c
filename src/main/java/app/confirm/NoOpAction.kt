/*
 * Zero-argument action that does nothing, for use wherever a callback is required.
 */
package app.confirm

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
