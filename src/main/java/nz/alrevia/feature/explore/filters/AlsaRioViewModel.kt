/*
 * Loads filter data into one AlsaRioState store through LoadRequiredState, then follows the
 * observed identity and copies each emitted user into the loaded state. Both steps run in sequence
 * inside one coroutine started at creation, so user updates are only collected after executeFlow
 * returns.
 */
package nz.alrevia.feature.explore.filters

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.arch.DefaultStore
import app.arch.executeFlow
import app.alsario.LoadRequiredState
import app.alsario.AlsaRioState
import app.session3.AuthSessionService
import app.session3.observeIdentity
import outcome.map
import instruments.repository.InstrumentRepository
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class AlsaRioViewModel(
    internal val userRepository: AuthSessionService,
    internal val instrumentRepository: InstrumentRepository
) : ViewModel() {
    val filterState = DefaultStore(AlsaRioState())

    init {
        viewModelScope.launch {
            executeFlow(this@AlsaRioViewModel::loadRequiredState, filterState) { _, outcome ->
                AlsaRioState(outcome)
            }
            // Refresh the user held in the loaded state whenever it changes
            userRepository.observeIdentity().map { it.user }.collect { user ->
                filterState.reduce { state ->
                    AlsaRioState(
                        state.requiredState.map {
                            // Only the user field is replaced, and copy keeps the rest of the
                            // loaded value.
                            it.copy(
                                user = user
                            )
                        }
                    )
                }
            }
        }
    }

    /**
     * coroutineScope makes load's result wait until any children it launches have finished.
     */
    private suspend fun loadRequiredState() = coroutineScope {
        LoadRequiredState(this@AlsaRioViewModel).load()
    }
}
