/*
 * Builds navigation options that pop up to and including the modal plan list or the full-screen
 * one, chosen by useModal.
 */
package nav.popup

import androidx.navigation.NavOptionsBuilder

internal class NavigatePlanRoute(private val useModal: Boolean) : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        val popupRoute = if (useModal) PlanRoutes.selectModalRoute() else PlanRoutes.selectRoute()
        options.popUpTo(popupRoute.route, PopUpToInclusive)
    }
}
