/*
 * Sorts currencies with the wallet's home currency first (key 0), then by the character code of
 * each name's first letter. For example, 'A' (65) sorts before 'N' (78), and names sharing an
 * initial tie.
 */
package app.animation

import network.model.Currency as BillingCycle
import wallet.Wallet

class CurrencyOrderComparator(private val wallet: Wallet) : Comparator<BillingCycle> {
    override fun compare(a: BillingCycle, b: BillingCycle): Int {
        val ax = if (a == wallet.homeCurrency) 0 else a.name.first().code
        val bx = if (b == wallet.homeCurrency) 0 else b.name.first().code
        return compareValues(ax, bx)
    }
}
