/*
 * Describes the Explore tab through the Tab interface: route "explore", its label, always enabled,
 * never badged, with a filled icon when selected.
 */
package app.explore.graph

import app.nav.tabs.Tab
import app.nav.tabs.TabRoute
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import nz.alrevia.app.R

internal object ExploreTabItem : Tab {
    override val route = TabRoute("explore")
    override val label: Int = R.string.tab_label_explore
    override val isEnabled: Boolean = true
    override val isBadged: Boolean = false

    @Composable
    override fun getIconPainter(selected: Boolean): Painter {
        // painterResource is composable, so this must be called during composition.
        return if (selected) {
            painterResource(R.drawable.ic_explore_filled)
        } else {
            painterResource(R.drawable.ic_explore_outlined)
        }
    }
}
