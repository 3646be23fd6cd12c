/*
 * Each invocation returns a new, separate Compose mutable state starting at false.
 */
package debug.drawer.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

public class DefaultFalseState {
    public operator fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
