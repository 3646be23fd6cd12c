/*
 * Reducer built around one partner account that keeps the picker state's payload and selection
 * status and sets the third field from that account.
 */
package app.dordevik.linkaccountpicker

import com.stripe.android.financialconnections.features.linkaccountpicker.LinkAccountPickerState
import com.stripe.android.financialconnections.model.PartnerAccount

private class UpdateAccountsState(private val result: PartnerAccount) : (LinkAccountPickerState) -> LinkAccountPickerState {
    override fun invoke(state: LinkAccountPickerState): LinkAccountPickerState {
        // Arguments are positional, so reordering the state's constructor parameters would change
        // which field gets each value.
        return state.copy(state.payload, state.selectNetworkedAccountAsync, result.c)
    }
}
