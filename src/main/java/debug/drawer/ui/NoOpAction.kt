/*
 * A callback that does nothing, for actions needing no response.
 */
package debug.drawer.ui

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
