/*
 * State reducer that refreshes deviceInformation from the debug settings on every call and leaves
 * other fields unchanged.
 */
package debug.drawer.ui

import nz.alrevia.feature.debug.drawer.DebugViewModel

internal class UpdateDeviceInfoState(private val viewModel: DebugViewModel) : Function1<DebugState, DebugState> {
    override fun invoke(state: DebugState): DebugState =
        state.copy(deviceInformation = viewModel.debugSettings.getDeviceInfo())
}
