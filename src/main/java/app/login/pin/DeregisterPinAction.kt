/*
 * Function object that starts PIN deregistration on the view model's coroutine scope and returns
 * at once, without waiting for it to finish.
 */
package app.login.pin

import app.login.pin.deregisterPin
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nz.alrevia.feature.login.pin.DisablePinViewModel

internal class DeregisterPinAction(
    private val viewModel: DisablePinViewModel,
) : () -> Unit {
    override fun invoke() {
        // authService is used as the coroutine context of the launch, and viewModelScope cancels
        // the job if the view model is cleared.
        viewModel.viewModelScope.launch(viewModel.authService) {
            viewModel.deregisterPin()
        }
    }
}
