package app.router

import androidx.navigation.NavOptionsBuilder
import nav.popup.PlanRoutes

/**
 * Pops the back stack to the plan confirm route, leaving that entry itself in place.
 */
internal object NavigateToHomeLambda : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        navOptionsBuilder.popUpTo(PlanRoutes.confirmRoute().route)
    }
}
