/*
 * Describes the current-plan destination, which takes one optional boolean argument, hasChanged,
 * that defaults to false. route is the pattern that gets registered, with a placeholder in it.
 * routeName fills in this instance's own value and is the string to navigate to. All four
 * transitions are null.
 */
package nav.popup

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLinkDslBuilder
import androidx.navigation.navArgument
import app.deeplink.AppLinkBuilder
import app.navigation.route.Route

data class MonthlyPlansCurrentRoute(
    val hasChanged: Boolean = false,
) : Route {
    override val enterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition)?
        get() = null

    override val exitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition)?
        get() = null

    override val popEnterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition)?
        get() = null

    override val popExitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition)?
        get() = null

    /**
     * Both the placeholder and the argument declared below are built from hasChangedNavArg, so
     * they always share one name.
     */
    override val route: String =
        "account/plans/current?hasChanged={$hasChangedNavArg}"

    override val deepLinks: List<NavDeepLinkDslBuilder.() -> Unit> =
        listOf(AppLinkBuilder("account/plans"))

    override val namedNavArguments: List<NamedNavArgument> =
        listOf(
            navArgument(hasChangedNavArg) {
                // An entry reached without hasChanged in its query reads it as false.
                defaultValue = false
            },
        )

    /**
     * Example: MonthlyPlansCurrentRoute(hasChanged = true).routeName gives
     * account/plans/current?hasChanged=true.
     */
    override val routeName: String
        get() = "account/plans/current?$hasChangedNavArg=$hasChanged"

    companion object {
        const val hasChangedNavArg = "hasChanged"
    }
}
