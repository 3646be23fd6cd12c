/*
 * The three things tapping a row can do: navigate to a route, run a callback or open a URL.
 */
package app.groups.ui

import app.navigation.route.Route

sealed class SettingsAction {
    data class Navigate(val route: Route) : SettingsAction()
    data class Callback(val callback: () -> Unit) : SettingsAction()
    data class OpenLink(val url: String) : SettingsAction()
}
