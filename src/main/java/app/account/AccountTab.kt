/*
 * Describes the account tab as a Tab singleton, with its route from accountTabKey, a string
 * resource label, fixed enabled and badged flags, and an icon that depends on selection.
 */
package app.account

import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.outlined.AccountCircle
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import app.nav.tabs.Tab
import app.nav.tabs.TabRoute
import nz.alrevia.app.R

object AccountTab : Tab {
    override val route: TabRoute = accountTabKey()

    override val label: Int = R.string.tab_label_account

    override val isEnabled: Boolean = true

    override val isBadged: Boolean = true

    @Composable
    override fun getIconPainter(isSelected: Boolean): Painter =
        when (isSelected) {
            true -> rememberVectorPainter(Icons.Filled.AccountCircle)
            false -> rememberVectorPainter(Icons.Outlined.AccountCircle)
        }
}
