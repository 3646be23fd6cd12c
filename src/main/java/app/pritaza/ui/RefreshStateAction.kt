/*
 * On each invoke, launches ReloadCoroutine in the view model's viewModelScope, so the reload is
 * cancelled when that scope is cancelled.
 */
package app.pritaza.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nz.alrevia.feature.directaccounttransfertopup.ui.ElteTiaViewModel

class RefreshStateAction(val viewModel: ElteTiaViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            ReloadCoroutine(viewModel).run()
        }
    }
}
