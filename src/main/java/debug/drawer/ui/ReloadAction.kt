/*
 * Callback that pops the top entry off the NavController's back stack.
 */
package debug.drawer.ui

import androidx.navigation.NavController

class ReloadAction(private val viewModel: NavController) : () -> Unit {
    override fun invoke() {
        viewModel.popBackStack()
    }
}
