/*
 * Captures DetailsRow's arguments so they can be passed back on a restart.
 */
package app.banktransfer

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Re-invokes DetailsRow when its recompose scope restarts.
class DetailsRowContent(
    private val changed: Int,
    private val changed2: Int,
    private val modifier: Modifier,
    private val label: String,
    private val value: String
) : Function2<Composer, Int, Unit> {

    /**
     * The force argument is unused. Instead, changed or 1 sets the lowest flag bit before
     * updateChangedFlags runs, and changed2 passes through unchanged.
     */
    override fun invoke(composer: Composer, force: Int) {
        DetailsRow(
            modifier,
            label,
            value,
            composer,
            updateChangedFlags(changed or 1),
            changed2
        )
    }
}
