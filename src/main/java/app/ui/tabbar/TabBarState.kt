/*
 * Derives the selected tab from the NavHostController's back stack and switches tabs through it,
 * with each tab's root route as the key. For example, on a screen deeper inside a tab no root
 * matches the top entry, so the last tab whose root is still on the stack is picked.
 */
package app.ui.tabbar

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.nav.tabs.Tab

/**
 * What the bottom tab bar shows: the app's [tabs], selected on the back stack of [navController].
 */
class TabBarState(
    val tabs: List<Tab>,
    val navController: NavHostController,
) {

    /**
     * The tab on the route of the back stack top [entry]; otherwise the last tab whose root is
     * still on the back stack, or null when none is.
     */
    fun selectedTab(entry: NavBackStackEntry?): Tab? =
        tabs.firstOrNull { tab -> tab.route.route == entry?.destination?.route }
            ?: tabs.lastOrNull { tab ->
                // getBackStackEntry throws when the route is absent
                runCatching { navController.getBackStackEntry(tab.route.route) }.isSuccess
            }

    /**
     * Opens the root of [tab] once: the [selected] tab's screens are popped with their state saved,
     * and a tab opened before gets its saved screens back.
     */
    fun select(tab: Tab, selected: Tab?) {
        navController.navigate(tab.route.route) {
            if (selected != null) {
                popUpTo(selected.route.route) {
                    inclusive = true
                    saveState = true
                }
            }
            // launchSingleTop stops a second copy of the root when it is already on top.
            launchSingleTop = true
            restoreState = true
        }
    }
}
