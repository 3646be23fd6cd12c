package app.nav.tabs

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

/**
 * A tab of the bottom bar: the root route it opens, its label and its icon.
 */
interface Tab {
    val route: TabRoute

    @get:StringRes
    val label: Int

    val isEnabled: Boolean

    /**
     * Whether the tab shows a badge over its icon.
     */
    val isBadged: Boolean

    @Composable
    fun getIconPainter(selected: Boolean): Painter
}
