/*
 * Keeps the restriction state in step with the signed-in identity. From construction it follows
 * the repository's auth state, maps each one to its account, and writes that into the store the
 * banners read.
 */
package nz.alrevia.core.session.user.restricted

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.arch.DefaultStore
import app.arch.execute
import app.session3.UserRepositoryApi
import dagger.hilt.android.lifecycle.HiltViewModel
import identity.account
import javax.inject.Inject
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import restricted.account.RestrictedAccountState

/**
 * Holds the account the current identity acts as, from which the state builds the restriction
 * banners.
 */
@HiltViewModel
class RestrictedAccountViewModel @Inject constructor(
    private val userRepository: UserRepositoryApi,
) : ViewModel() {
    /**
     * The store starts from the state's defaults until the first auth state arrives.
     */
    val store = DefaultStore(RestrictedAccountState())

    init {
        // The collection lasts as long as the view model; clearing the model cancels its scope and
        // stops it.
        viewModelScope.launch {
            // Each identity loaded (a reload or a switch of account) rebuilds the banners.
            userRepository.authState.map { it.account }.execute(store) {
                // Only user is replaced; the other state fields keep their values.
                copy(user = it)
            }
        }
    }
}
