/*
 * Re-enables back handling and pops the back stack, resetting to the start destination when
 * nothing was popped.
 */
package app.router

class OpenDialogAction(private val state: RouterState) : () -> Unit {
    override fun invoke() {
        val navController = state.navController
        navController.enableOnBackPressed(true)
        if (!navController.popBackStack()) {
            state.resetToStartDestination()
        }
    }
}
