package app.router

import androidx.compose.runtime.Composable
import androidx.navigation.NavDestination
import nz.alrevia.app.MainActivity

/**
 * Runs the activity's navigation effect for the given destination.
 *
 * @param activity The activity hosting the effect
 * @param content The destination passed to the effect
 * @param useDarkIcons Boolean passed on to the effect
 */
@Composable
internal fun ActivityDestinationContent(
    activity: MainActivity,
    content: NavDestination,
    useDarkIcons: Boolean,
) {
    // Runs on every recomposition of this call, not once per destination change.
    activity.handleNavigationEffect(content, useDarkIcons)
}
