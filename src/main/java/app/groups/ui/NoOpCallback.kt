/*
 * Callback object whose invocation does nothing, usable wherever a () -> Unit is expected.
 */
package app.groups.ui

object NoOpCallback : () -> Unit {
    override fun invoke() {
        // Do nothing
    }
}
