/*
 * Callback that pops the top entry off navController's back stack.
 */
package app.forgotpassword

import androidx.navigation.NavHostController

class StateHolderCallback(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
