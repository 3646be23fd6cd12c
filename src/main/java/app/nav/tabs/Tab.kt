/*
 * A bottom-bar tab is described by its root route, a string-resource label, an enabled flag, a
 * badge flag and an icon that depends on selection. Home is the one tab defined here, rooted at
 * TabRoute("home") with the route name home.
 */
package app.nav.tabs

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import nz.alrevia.app.R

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

    /**
     * Composable because implementations load drawables with painterResource; Home uses selected
     * to pick the filled or outlined icon.
     */
    @Composable
    fun getIconPainter(selected: Boolean): Painter

    /**
     * The home tab: the home route's web page, always enabled and never badged.
     */
    object Home : Tab {
        override val route: TabRoute = TabRoute("home")
        /**
         * A getter, so the resource id is returned on each read instead of being stored in a
         * field.
         */
        override val label: Int
            get() = R.string.tab_label_home
        override val isEnabled: Boolean = true
        override val isBadged: Boolean = false

        @Composable
        override fun getIconPainter(selected: Boolean): Painter =
            painterResource(if (selected) R.drawable.ic_home_filled else R.drawable.ic_home_outlined)
    }
}
