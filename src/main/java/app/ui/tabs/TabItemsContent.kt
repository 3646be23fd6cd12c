/*
 * Emits one Material 3 Tab per label and marks the tab at selectedIndex as selected. Selected text
 * takes checkedThumbColor and unselected text takes enabledThumbColor, both from
 * LocalSliderColors.
 */
package app.ui.tabs

import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.infosheet.ui.InfoSheetLocals.viewModelFactory as LocalSliderColors

@Composable
fun TabItemsContent(tabs: List<String>, selectedIndex: Int, onTabSelected: (Int) -> Unit) {
    val colors = LocalSliderColors.current
    // Each click action is remembered per index and handler, so recompositions reuse it until
    // either one changes.
    tabs.forEachIndexed { index, label ->
        val onClick = remember(onTabSelected, index) { TabClickAction(index, onTabSelected) }
        Tab(
            selected = index == selectedIndex,
            onClick = onClick,
            text = { TabLabelContent(label = label) },
            selectedContentColor = colors.checkedThumbColor(),
            unselectedContentColor = colors.enabledThumbColor(),
        )
    }
}
