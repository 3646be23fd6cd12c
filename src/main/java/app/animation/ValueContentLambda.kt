/*
 * Wraps a call to BalanceComposables.showAvailableToInvest as a composer callback that replays the
 * captured value, item, enabled state and modifier.
 */
package app.animation

import androidx.compose.ui.Modifier
import b20.g_2
import network.model.Currency as BillingCycle
import androidx.compose.runtime.Composer

class ValueContentLambda(val value: Double,
                         val item: BillingCycle,
                         val enabled: Boolean,
                         val modifier: Modifier,
                         val flags: Int,
                         val changed: Int) : (Composer, Int) -> Unit {

    @Suppress("UNUSED_EXPRESSION")
    override fun invoke(composer: Composer, changed: Int) {
        // The flags with bit 0 set go through g_2.n0 (for example 0b0100 becomes 0b0101), and the
        // stored changed value fills the last slot.
        BalanceComposables.showAvailableToInvest(value, item, enabled, modifier, composer, g_2.n0(flags or 0b0000_0001), this.changed)
    }
}
