/*
 * Public tab bar that wraps Material 3 TabRow in InfoSheetTheme. It takes container, content,
 * indicator and divider colors from LocalSliderColors and hands the tab items to TabItemsContent.
 */
package app.ui.tabs

import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.infosheet.ui.InfoSheetLocals.viewModelFactory as LocalSliderColors
import app.infosheet.ui.InfoSheetContentHost as InfoSheetTheme

@Composable
fun TabRow(selectedIndex: Int, tabs: List<String>, onTabSelected: (Int) -> Unit, modifier: Modifier = Modifier) {
    InfoSheetTheme {
        // Read inside the InfoSheetTheme content, so the colors resolve within that wrapper's
        // scope.
        val colors = LocalSliderColors.current
        // Resolves to Material 3 TabRow through its selectedTabIndex parameter, not to this
        // function.
        TabRow(
            selectedTabIndex = selectedIndex,
            modifier = modifier,
            containerColor = colors.uncheckedThumbColor(),
            contentColor = colors.checkedThumbColor(),
            indicator = { tabPositions -> TabIndicatorContent(selectedIndex, tabPositions) },
            divider = TabPreviews.tabRowPreview,
        ) {
            TabItemsContent(tabs, selectedIndex, onTabSelected)
        }
    }
}
