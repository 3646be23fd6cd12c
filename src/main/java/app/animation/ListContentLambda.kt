/*
 * Wraps a call to BalanceComposables.showBalances as a composer callback, passing every captured
 * argument on unchanged except the changed value.
 */
package app.animation

import androidx.compose.ui.Modifier
import app.arch.Outcome
import b20.g_2
import network.model.Currency as BillingCycle
import androidx.compose.runtime.Composer
import store.ValueStore

class ListContentLambda(val changed: Int,
                        val flags: Int,
                        val modifier: Modifier,
                        val items: List<BillingCycle?>,
                        val onSelect: (BillingCycle) -> Unit,
                        val valueState: Outcome<Double>,
                        val item: BillingCycle,
                        val values: ValueStore,
                        val enabled: Boolean) : (Composer, Int) -> Unit {

    @Suppress("UNUSED_EXPRESSION")
    override fun invoke(composer: Composer, changed: Int) {
        // The stored changed value has bit 0 set before it goes through g_2.n0, so 0b0110 becomes
        // 0b0111. The flags and all the other captured values are passed as they are.
        BalanceComposables.showBalances(g_2.n0(this.changed or 0b0000_0001), flags, composer, modifier, items, onSelect, valueState, item, values, enabled)
    }
}
