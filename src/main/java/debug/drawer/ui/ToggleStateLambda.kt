/*
 * Each call flips the shared expanded state, so two calls restore it.
 */
package debug.drawer.ui

import androidx.compose.runtime.MutableState

public class ToggleStateLambda(
    private val expanded: MutableState<Boolean>
) {
    public operator fun invoke() {
        expanded.value = !(expanded.value)
    }
}
