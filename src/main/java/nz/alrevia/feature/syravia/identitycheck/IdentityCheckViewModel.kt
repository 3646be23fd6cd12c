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
import session.SessionSource

class IdentityCheckViewModel(
    private val userRepository: AuthSessionService,
    identityChecker: SessionRepository,
) : ViewModel() {
    private val identityChecker: SessionSource = identityChecker
    val state = DefaultStore(IdentityCheckState())

    /**
     * Both effects start at once on construction and run concurrently; viewModelScope cancels them
     * when the ViewModel is cleared.
     */
    init {
        viewModelScope.launch(block = LoadIdentityCheckEffect(this))
        viewModelScope.launch(block = DelayedRefreshEffect(this))
    }
}
