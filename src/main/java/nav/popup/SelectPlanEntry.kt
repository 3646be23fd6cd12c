package nav.popup

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

/**
 * The entry of the plan list beneath the plan dialogs (confirm, success): they show the plan that
 * the list's view model holds, so they take that view model from this entry.
 */
internal fun NavController.selectPlanEntry(): NavBackStackEntry =
    listOf(PlanRoutes.selectRoute(), PlanRoutes.selectModalRoute())
        .firstNotNullOf { route -> runCatching { getBackStackEntry(route.route) }.getOrNull() }
