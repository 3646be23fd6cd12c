/*
 * Pairs a button label with the route it navigates to.
 */
package restricted.account

import app.navigation.route.Route
import nz.alrevia.core.ui.util.UiText

data class BannerAction(val text: UiText, val route: Route)
