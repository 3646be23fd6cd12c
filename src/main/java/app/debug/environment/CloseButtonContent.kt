/*
 * Composable lambda object that draws a back button wired to onClose; it ignores the composer and
 * changed arguments.
 */
package app.debug.environment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.ui.topbar.BackButton

class CloseButtonContent(
    private val onClose: () -> Unit,
) : @Composable (Composer, Int) -> Unit {
    @Composable
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        BackButton(onClose)
    }
}
