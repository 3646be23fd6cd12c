/*
 * Holds the divider that TabRow draws under its tabs, plus a preview of a two-tab bar whose
 * selection does nothing.
 */
package app.ui.tabs

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import app.infosheet.ui.InfoSheetLocals.viewModelFactory as LocalSliderColors

object TabPreviews {
    /**
     * Stored as a lambda so that TabRow can pass it directly as its divider slot.
     */
    val tabRowPreview: @Composable () -> Unit = { TabPreviewContent() }

    @Composable
    fun TabPreviewContent() {
        val colors = LocalSliderColors.current
        HorizontalDivider(color = colors.enabledTrackColor())
    }

    @Composable
    fun TabBarPreviewContent() {
        TabRow(selectedIndex = 0, tabs = listOf("History", "Upcoming"), onTabSelected = NoOpIntHandler)
    }
}
