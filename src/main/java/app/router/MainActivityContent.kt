/*
 * Composable entry that passes the router state, optional destination and bar visibility to the
 * activity's navigation-state observer.
 */
package app.router

import androidx.compose.runtime.Composable
import androidx.navigation.NavDestination
import nz.alrevia.app.MainActivity

@Composable
fun MainActivityContent(
    activity: MainActivity,
    state: RouterState,
    navigator: NavDestination?,
    showBar: Boolean
) {

    activity.observeNavigationState(state, navigator, showBar)
}
