/*
 * Reads the pricing URL from the view model's current state when invoked, not when it is built,
 * and opens that URL as a custom-tab route.
 */
package nav.popup

import androidx.navigation.NavController
import app.navigation.customTabRoute
import app.navigation.route.addDefaultComposableRoute
import nz.alrevia.feature.plans.select.SelectPlanViewModel

internal class OpenSelectedPlanAction(
    private val navController: NavController,
    private val model: SelectPlanViewModel,
) : () -> Unit {
    override fun invoke() {
        navController.addDefaultComposableRoute(model.state.stateFlow.value.pricingUrl.customTabRoute())
    }
}
