/*
 * Holder that, when invoked in composition, renders EnvironmentCardContent with the stored
 * selection flag and callback.
 */
package debug.drawer.ui

import androidx.compose.runtime.Composable

public class EnvironmentCardUpdateLambda(
    private val environmentCard: Boolean,
    private val onClick: () -> Unit
) {
    @Composable
    public operator fun invoke() {
        EnvironmentCardContent(environmentCard, onClick)
    }
}
