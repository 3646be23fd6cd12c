/*
 * Catches system back to return to the first tab, and otherwise only wraps content in a Box. The
 * tabs list is used only to find the first tab.
 */
package app.nav.tabs

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Hosts the tabs: [content] shows the screens of the [selectedTab]. While the tabs are shown, back
 * on a tab other than the first one (once its own screens are popped) opens the first tab instead
 * of leaving the app.
 */
@Composable
fun TabHost(
    showTabs: Boolean,
    selectedTab: Tab?,
    tabs: List<Tab>,
    onTabSelected: (Tab) -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    val firstTab = tabs.firstOrNull()
    // Disabled when the tabs are hidden, the list is empty, nothing is selected or the first tab
    // is already selected, so back then goes to other handlers.
    BackHandler(enabled = showTabs && firstTab != null && selectedTab != null && selectedTab != firstTab) {
        firstTab?.let(onTabSelected)
    }
    Box(modifier) {
        content()
    }
}
