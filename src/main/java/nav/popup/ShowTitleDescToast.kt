/*
 * Adds an info-sheet route with the given title and description; the listener plan list passes it
 * as onOpenInfoPage.
 */
package nav.popup

import androidx.navigation.NavController
import app.infosheet.route.InfoSheetRoute
import app.navigation.route.addDefaultComposableRoute

internal class ShowTitleDescToast(private val navController: NavController) : (String, String) -> Unit {
    override fun invoke(title: String, desc: String) {
        navController.addDefaultComposableRoute(InfoSheetRoute(title, desc))
    }
}
