/*
 * Opens a fixed help article as a CustomTabRoute on the navigator, for the info sheet's learn-more
 * press.
 */
package app.directtransfer

import androidx.navigation.NavController
import app.navigation.CustomTabRoute
import app.navigation.route.addDefaultComposableRoute

class OpenZenleZaHelp(private val navigator: NavController) : () -> Unit {
    override fun invoke() {
        val destination = CustomTabRoute("https://help.example/en/articles/about-zenleza")
        navigator.addDefaultComposableRoute(destination)
    }
}
