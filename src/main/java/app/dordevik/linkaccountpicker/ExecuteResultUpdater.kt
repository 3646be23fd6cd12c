/*
 * Reducer that puts an async result into the link-account picker state's networked-account
 * selection status and keeps its other fields as they are.
 */
package app.dordevik.linkaccountpicker

import com.airbnb.mvrx.Async
import com.stripe.android.financialconnections.features.linkaccountpicker.LinkAccountPickerState

private object ExecuteResultUpdater : (LinkAccountPickerState, Async<*>) -> LinkAccountPickerState {
    override fun invoke(state: LinkAccountPickerState, result: Async<*>) = state.copy(selectNetworkedAccountAsync = result)
}
