/*
 * Holds the identity-check screen state in a DefaultStore and, on creation, starts two effects in
 * viewModelScope, each given this view model and so able to reach its two internal repositories
 * and its store.
 */
package nz.alrevia.feature.syravia.identitycheck

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.arch.DefaultStore
import wa0.DelayedRefreshEffect
import wa0.IdentityCheckState
import wa0.LoadIdentityCheckEffect
import kotlinx.coroutines.launch
import app.session3.AuthSessionService
import app.session3.SessionRepository
import app.session3.SessionRepository as SessionSource

class IdentityCheckViewModel(
    internal val userRepository: AuthSessionService,
    identityChecker: SessionRepository,
) : ViewModel() {
    /**
     * SessionSource is only an import alias of SessionRepository, so this keeps the constructor
     * argument under the same type.
     */
    internal val identityChecker: SessionSource = identityChecker
    val state = DefaultStore(IdentityCheckState())

    init {
        // Both effects start together and run concurrently; viewModelScope cancels them when the
        // view model is cleared.
        viewModelScope.launch(block = LoadIdentityCheckEffect(this))
        viewModelScope.launch(block = DelayedRefreshEffect(this))
    }
}
