package nz.alrevia.feature.widget.configure

import androidx.glance.GlanceId
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.arch.DefaultStore
import app.arch.Fail
import app.arch.Loading
import app.arch.Success
import app.auth.model.IdentityAuthenticated as Identity
import arch.update
import kotlinx.coroutines.launch
import portfolio.widget.WidgetStore
import app.network.api.IdentityApi as ReadOnlyTokenRepository
import widget.configure.ConfigurationState

class ConfigurationViewModel(
    private val readOnlyTokenRepository: ReadOnlyTokenRepository,
    private val widgetStateRepository: WidgetStore,
) : ViewModel() {
    /**
     * Holds the configuration screen state; identity starts as Loading until the check below
     * completes.
     */
    val state: DefaultStore<ConfigurationState> = DefaultStore(ConfigurationState())

    init {
        state.update { copy(identity = Loading()) }
        viewModelScope.launch {
            // Any response that is not an Identity is treated as signed out and surfaces
            // WidgetNotLoggedInException to the screen.
            val response = readOnlyTokenRepository.checkIdentity(null)
            state.update {
                copy(
                    identity = when (response) {
                        is Identity -> Success(response)
                        else -> Fail(WidgetNotLoggedInException())
                    },
                )
            }
        }
    }

    /**
     * Remembers which widget is being configured and reads its stored state, so the account it
     * already shows is the selected one.
     */
    fun loadConfiguration(glanceId: GlanceId) {
        state.update { copy(glanceId = glanceId) }
        viewModelScope.launch {
            val widgetState = widgetStateRepository.loadWidgetState(glanceId)
            state.update { copy(widgetState = widgetState) }
        }
    }

    /**
     * Stores the chosen account for the widget being configured, then flags the screen to enqueue
     * the widget sync and finish configuration.
     */
    fun selectAccount(userId: String) {
        val glanceId = state.stateFlow.value.glanceId ?: return
        viewModelScope.launch {
            val widgetState = widgetStateRepository.updateWidgetState(glanceId, userId, null)
            state.update { copy(widgetState = widgetState, enqueueSync = true, accountChanged = true) }
        }
    }
}
