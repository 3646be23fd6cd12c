package app.directtransfer

import androidx.navigation.NavController

internal class NavigateBackAction(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        // Delegates going back entirely to the controller's popBackStack call.
        navController.popBackStack()
    }
}
