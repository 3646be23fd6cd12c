/*
 * Composable lambda object that draws AddEnvironmentForm from the callbacks and modifier it was
 * built with.
 */
package app.debug.environment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class EnvironmentFormContent(
    private val onSubmit: (String) -> Unit,
    private val onClose: () -> Unit,
    private val modifier: Modifier,
    private val changedBits: Int,
    private val defaultBits: Int,
) : @Composable (Composer, Int) -> Unit {
    @Composable
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // The form keeps its own URL and error state, so this object supplies only the callbacks
        // and the modifier.
        AddEnvironmentForm(onSubmit, onClose, modifier)
    }
}
