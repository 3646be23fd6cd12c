/*
 * Holds the debug drawer's unlock state in a store and starts two coroutines in viewModelScope as
 * soon as it is created. One follows the staff mode setting and the other loads the staff release
 * from staffModeSource. Both end when the view model is cleared.
 */
package nz.alrevia.lib.debug

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.arch.DefaultStore
import config.WritableConfigItem
import kotlinx.coroutines.launch
import valrara.StaffModeSource
import valrara.ValraRaState
import valrara.loadStaffRelease
import valrara.observeStaffMode

/**
 * Counts the taps that unlock the debug drawer; [staffMode] is the stored setting the fifth tap
 * turns on.
 */
class ValraRaViewModel(
    val staffMode: WritableConfigItem<Boolean>,
    staffModeSource: StaffModeSource,
) : ViewModel() {
    val store = DefaultStore(ValraRaState())

    init {
        viewModelScope.launch { observeStaffMode(this@ValraRaViewModel) }
        viewModelScope.launch { loadStaffRelease(staffModeSource, this@ValraRaViewModel) }
    }
}
