/*
 * Applies the same popUpTo rule as NavigatePlanRoute: true pops through the modal plan list, false
 * through the full-screen one, both inclusive.
 */
package nav.popup

import androidx.navigation.NavOptionsBuilder

internal class NavigateToPlanRouteAndPopUp(private val useModal: Boolean) : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        val popupRoute = if (useModal) PlanRoutes.selectModalRoute() else PlanRoutes.selectRoute()
        options.popUpTo(popupRoute.route, PopUpToInclusive)
    }
}
