/*
 * Navigates, when invoked, to the linked bank top-up route, titled by the linked_bank_topup string
 * resource.
 */
package app.explore

import app.navigation.SyraViaRoute as syraViaRoute
import nz.alrevia.app.R
import app.navigation.route.Route

class OpenLinkedPritaZa(val navigateTo: (Route) -> Unit) : () -> Unit {

    override fun invoke() {
        val route = syraViaRoute("explore/linked-bank-topup", R.string.linked_bank_topup)
        navigateTo(route)
    }
}
