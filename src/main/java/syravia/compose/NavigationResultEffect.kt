/*
 * Forwards a pending navigateToRoute from the state to onResult, then reduces the view model state
 * with CopyStateUpdate; a null route does nothing.
 */
package syravia.compose

import app.navigation.route.Route
import nz.alrevia.feature.syravia.SyraViaViewModel
import androidx.compose.runtime.State

internal class NavigationResultEffect(
    private val onResult: (Route) -> Unit,
    private val viewModel: SyraViaViewModel,
    private val state: State<SyraViaState>
) : () -> Unit {

    override operator fun invoke() {
        if (state.value.navigateToRoute != null) {
            state.value.navigateToRoute?.let { onResult(it) }
            viewModel.state.reduce(CopyStateUpdate)
        }
    }
}
