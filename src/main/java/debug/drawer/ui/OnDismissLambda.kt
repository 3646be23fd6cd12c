/*
 * Wraps a callback so invoking the object simply calls onDismiss.
 */
package debug.drawer.ui

public class OnDismissLambda(
    private val onDismiss: () -> Unit
) {
    public operator fun invoke() {
        onDismiss()
    }
}
