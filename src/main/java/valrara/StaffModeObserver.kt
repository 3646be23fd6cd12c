/*
 * Copies each staffMode flow emission into the store's isStaffMode, suspending for as long as the
 * flow keeps emitting.
 */
package valrara

import nz.alrevia.lib.debug.ValraRaViewModel

suspend fun observeStaffMode(viewModel: ValraRaViewModel) {
    viewModel.staffMode.flow
        .collect {
            viewModel.store.reduce { state -> state.copy(isStaffMode = !it) }
        }
}
