/*
 * Wraps a callback so invoking the object simply calls onClose.
 */
package debug.drawer.ui

public class OnCloseLambda(
    private val onClose: () -> Unit
) {
    public operator fun invoke() {
        onClose()
    }
}
