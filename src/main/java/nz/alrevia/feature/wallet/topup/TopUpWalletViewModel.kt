/*
 * Keeps a TopUpWalletState store whose identity field mirrors every auth state the repository
 * emits, collected in the view model scope.
 */
package nz.alrevia.feature.wallet.topup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.arch.DefaultStore
import app.arch.execute
import app.banktransfer.TopUpWalletState
import app.session3.UserRepositoryApi
import kotlinx.coroutines.launch

class TopUpWalletViewModel(
    private val userRepository: UserRepositoryApi
) : ViewModel() {
    val state = DefaultStore(TopUpWalletState())

    init {
        viewModelScope.launch {
            // The whole auth state is stored here, not just its user as on the bank transfer
            // screen.
            userRepository.authState.execute(state) { identity ->
                copy(identity = identity)
            }
        }
    }
}
