/*
 * Picks one of two balance views from the boolean target state given by an animated content
 * transition. A true state reads the item's amount from the store and shows the
 * available-to-invest view. A false state shows the balance details, with the item list, selection
 * callback and value outcome. Bits of the captured flags are moved into each callee's changed
 * argument.
 */
package app.animation

import androidx.compose.ui.Modifier
import app.arch.Outcome
import network.model.Currency as BillingCycle
import androidx.compose.runtime.Composer
import store.ValueStore
import androidx.compose.animation.AnimatedContentScope

class AnimatedValueContentLambda(val values: ValueStore,
                                 val item: BillingCycle,
                                 val selected: Boolean,
                                 val modifier: Modifier,
                                 val flags: Int,
                                 val valueState: Outcome<Double>,
                                 val items: List<BillingCycle?>,
                                 val onSelect: (BillingCycle?) -> Unit) : (AnimatedContentScope, Boolean, Composer, Int) -> Unit {

    @Suppress("CognitiveComplexMethod")
    override fun invoke(scope: AnimatedContentScope, targetState: Boolean, composer: Composer, changed: Int) {
        val flags = flags
        if (targetState) {
            composer.e(-784927814)
            // Throws IllegalArgumentException when the store holds no amount for the item, so this
            // branch needs that entry to exist.
            val value = values.amounts[item]?.toDouble() ?: throw IllegalArgumentException("Required value was null.")
            // remaps the outer changed bits onto the callee's parameter slots
            BalanceComposables.showAvailableToInvest(value, item, selected,
                    modifier, composer, flags shr 9 and 0b000001110000 or (flags shl 3 and 0b001110000000) or (flags shr 9 and 0b01110000000000), 0)
            composer.I()
        } else {
            // The details call keeps flags bits 1-3 and 13-21 in place, shifts bits 4-6 up to 7-9,
            // and also sets 0x1040 and ValueStore.`$stable`.
            composer.e(-784927525)
            // remaps the outer changed bits onto the callee's parameter slots
            BalanceComposables.showBalanceDetails(ValueStore.`$stable` or 0x1040 or (flags and 0xe) or (flags shl 3 and 0x380) or (flags and 0xe000) or (flags and 0x70000) or (flags and 0x380000),
                    0, composer, modifier, items, onSelect, valueState, item, values, selected)
            composer.I()
        }
    }
}
