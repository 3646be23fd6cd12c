/*
 * Invoking this no-argument function pops one entry off the presenter's back stack.
 */
package app.forgotpassword

import androidx.navigation.NavHostController

class CloseAction(private val presenter: NavHostController) : () -> Unit {
    override fun invoke() {
        presenter.popBackStack()
    }

}
