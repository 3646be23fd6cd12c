/*
 * Keeps a BankTransferState store whose user field follows the repository's auth state for as long
 * as the view model scope lives.
 */
package nz.alrevia.feature.wallet.topup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.arch.DefaultStore
import app.arch.execute
import app.banktransfer.BankTransferState
import app.session3.UserRepositoryApi
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class BankTransferViewModel(
    internal val userRepository: UserRepositoryApi,
) : ViewModel() {
    val state = DefaultStore(initial = BankTransferState())

    init {
        viewModelScope.launch {
            // Each emitted auth state is reduced to its user before being copied into the state.
            userRepository.authState.map { it.user }.execute(state) {
                copy(user = it)
            }
        }
    }
}
