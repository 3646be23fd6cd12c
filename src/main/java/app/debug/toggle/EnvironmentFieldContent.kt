package app.debug.toggle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Forwards its captured arguments to LabeledSwitch as a composable lambda.
 */
class EnvironmentFieldContent(
    private val changedBits: Int,
    private val defaultBits: Int,
    private val modifier: Modifier,
    private val label: String,
    private val value: String,
    private val onValueChange: (Boolean) -> Unit,
    private val checked: Boolean,
    private val enabled: Boolean,
) : @Composable (Composer, Int) -> Unit {
    @Composable
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Bit 0 is forced on in the changed mask passed along.
        LabeledSwitch(
            changedBits or 1,
            defaultBits,
            composer,
            modifier,
            label,
            value,
            onValueChange,
            checked,
            enabled,
        )
    }
}
