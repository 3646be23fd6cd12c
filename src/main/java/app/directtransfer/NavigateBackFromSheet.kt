/*
 * Pops the top back stack entry when the nav-host sheet closes.
 */
package app.directtransfer

import androidx.navigation.NavController

class NavigateBackFromSheet(private val navigator: NavController) : () -> Unit {
    override fun invoke() {
        navigator.popBackStack()
    }
}
