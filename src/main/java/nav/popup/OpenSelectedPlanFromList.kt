/*
 * Opens the pricing URL as a custom-tab route, reading it from the model state at click time, so
 * the latest selection is used.
 */
package nav.popup

import androidx.navigation.NavController
import app.navigation.customTabRoute
import app.navigation.route.addDefaultComposableRoute
import nz.alrevia.feature.plans.select.SelectPlanViewModel

internal class OpenSelectedPlanFromList(
    private val navController: NavController,
    private val model: SelectPlanViewModel,
) : () -> Unit {
    override fun invoke() {
        navController.addDefaultComposableRoute(model.state.stateFlow.value.pricingUrl.customTabRoute())
    }
}
