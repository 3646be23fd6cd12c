/*
 * Wraps a callback so invoking the object simply calls onRetry.
 */
package debug.drawer.ui

public class OnRetryLambda(
    private val onRetry: () -> Unit
) {
    public operator fun invoke() {
        onRetry()
    }
}
