/*
 * Wraps a callback so invoking the object simply calls onConfirm.
 */
package debug.drawer.ui

public class OnConfirmLambda(
    private val onConfirm: () -> Unit
) {
    public operator fun invoke() {
        onConfirm()
    }
}
