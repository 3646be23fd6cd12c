/*
 * Stores a payment id and error message on the previous back stack entry, then pops, mirroring
 * RedirectUrlScreen's inline return handler.
 */
package app.directtransfer

import androidx.navigation.NavController

class SaveTopUpResult(private val navigator: NavController) : (String, String) -> Unit {

    override fun invoke(paymentId: String, errorMessage: String) {
        navigator.previousBackStackEntry?.savedStateHandle?.set("paymentId", paymentId)
        navigator.previousBackStackEntry?.savedStateHandle?.set("errorMessage", errorMessage)
        navigator.popBackStack()
    }
}
