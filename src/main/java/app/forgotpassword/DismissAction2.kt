/*
 * No-argument callback that pops the NavController back stack, closing the current sheet or
 * screen.
 */
package app.forgotpassword

import androidx.navigation.NavController

class DismissAction2 : Function0<Unit> {
    private val navController: NavController

    constructor(navController: NavController) {
        this.navController = navController
    }

    override fun invoke() {
        this.navController.popBackStack()
    }
}
