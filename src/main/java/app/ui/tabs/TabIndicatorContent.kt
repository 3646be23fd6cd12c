/*
 * Draws the selected-tab indicator under the tab at tabIndex. It is offset to that tab's position
 * and colored with checkedThumbColor from LocalSliderColors.
 */
package app.ui.tabs

import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.infosheet.ui.InfoSheetLocals.viewModelFactory as LocalSliderColors

@Composable
fun TabIndicatorContent(tabIndex: Int, tabPositions: List<TabPosition>) {
    // An index at or past the end draws no indicator; for example, index 2 with two tabs.
    if (tabIndex < tabPositions.size) {
        val currentTabPosition = tabPositions[tabIndex]
        val colors = LocalSliderColors.current
        TabRowDefaults.Indicator(
            modifier = Modifier.tabIndicatorOffset(currentTabPosition),
            color = colors.checkedThumbColor()
        )
    }
}
