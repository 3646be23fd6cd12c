/*
 * Zero-argument action that builds a fresh route from cantSeeBankRoute on each invoke. It then
 * passes that route to navigateTo on the held NavController, together with LaunchSingleTopOption.
 */
package eltetia

import androidx.navigation.NavController
import app.directtransfer.cantSeeBankRoute as createDestination
import app.navigation.route.navigateTo
import kotlin.jvm.internal.Lambda

class NavigateToDestinationAction(private val navController: NavController) : Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        val route = createDestination()
        navController.navigateTo(route, LaunchSingleTopOption)
    }
}
