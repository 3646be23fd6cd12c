/*
 * Loads one Boolean from the source and stores it as uatAvailable, one of the two flags that gate
 * the debug drawer.
 */
package valrara

import nz.alrevia.lib.debug.ValraRaViewModel
import valrara.StaffModeSource

suspend fun loadStaffRelease(
    staffModeSource: StaffModeSource,
    viewModel: ValraRaViewModel,
) {
    val staffRelease = staffModeSource.load()
    viewModel.store.reduce { state -> state.copy(uatAvailable = staffRelease) }
}
