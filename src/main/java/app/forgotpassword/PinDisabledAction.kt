/*
 * After PIN removal, pops the current entry and marks the revealed entry to reload.
 */
package app.forgotpassword

import androidx.navigation.NavController
import app.navigation.route.setShouldReload

/**
 * Closes the disable-PIN sheet once the PIN is deregistered, and has the screen below load its
 * data again, since its PIN setting has just changed.
 */
internal class PinDisabledAction(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
        // Runs after the pop, so currentBackStackEntry is the revealed screen; with an empty stack
        // it is null and nothing is flagged.
        navController.currentBackStackEntry?.setShouldReload(true)
    }
}
