/*
 * Pops the top back stack entry when the info sheet closes.
 */
package app.directtransfer

import androidx.navigation.NavController

class NavigateBackAction2(private val navigator: NavController) : () -> Unit {
    override fun invoke() {
        navigator.popBackStack()
    }
}
