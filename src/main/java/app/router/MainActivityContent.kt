package app.router

import androidx.compose.runtime.Composable
import nz.alrevia.app.MainActivity

/**
 * Thin composable wrapper that hands navigation observation to the activity.
 */
@Composable
fun MainActivityContent(
    activity: MainActivity,
    state: RouterState,
    navigator: g7.a0_2,
    showBar: Boolean
) {

    activity.observeNavigationState(state, navigator, showBar)
}
