package app.directtransfer

import androidx.navigation.NavController
import app.links.externalUrlDestination
import app.navigation.route.navigateTo

/**
 * Opens the help article in an external URL destination instead of a native route.
 */
class OpenZenleZaHelp(private val navigator: NavController) : () -> Unit {
    override fun invoke() {
        val destination = externalUrlDestination("https://help.example/en/articles/about-zenleza")
        navigator.navigateTo(destination)
    }
}
