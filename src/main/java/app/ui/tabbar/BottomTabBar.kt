/*
 * Draws the tab bar from a TabBarState: the current back stack entry decides the selected tab, and
 * each item's tap goes back to the state to navigate. Badges, icons, labels and enablement all
 * come from the Tab objects.
 */
package app.ui.tabbar

import androidx.compose.foundation.layout.height
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.navigation.compose.currentBackStackEntryAsState
import app.theme.AppTheme

/**
 * The bottom bar of the app's tabs: each tab shows its icon and label, with a badge when the tab
 * asks for one, and a tap opens it. A zero [height] collapses the bar.
 */
@Composable
fun BottomTabBar(state: TabBarState, height: Dp, modifier: Modifier = Modifier) {
    // Observing the entry recomposes the bar after every navigation, keeping the highlight in
    // step.
    val currentBackStackEntry by state.navController.currentBackStackEntryAsState()
    val selectedTab = state.selectedTab(currentBackStackEntry)
    NavigationBar(
        modifier = modifier.height(height),
        containerColor = AppTheme.colors.surface,
        contentColor = AppTheme.colors.contentColor,
    ) {
        state.tabs.forEach { tab ->
            val selected = tab == selectedTab
            // The tap passes the current selection so select can pop and save that tab's screens.
            NavigationBarItem(
                selected = selected,
                onClick = { state.select(tab, selectedTab) },
                icon = {
                    BadgedBox(badge = { if (tab.isBadged) Badge() }) {
                        // The icon has no description of its own; the item's label names the tab.
                        Icon(painter = tab.getIconPainter(selected), contentDescription = null)
                    }
                },
                label = { Text(text = stringResource(tab.label), style = AppTheme.typography.caption) },
                enabled = tab.isEnabled,
            )
        }
    }
}
