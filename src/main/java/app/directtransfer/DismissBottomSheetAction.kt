/*
 * Pops the top back stack entry to close the fee sheet.
 */
package app.directtransfer

import androidx.navigation.NavController

class DismissBottomSheetAction(private val navigator: NavController) : () -> Unit {
    override fun invoke() {
        navigator.popBackStack()
    }
}
