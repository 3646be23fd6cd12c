package nz.alrevia.feature.debug.drawer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.arch.DefaultStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import debug.drawer.ui.DebugState
import app.debug.environment.EnvironmentRepository
import app.info.AppInformation
import app.session3.SessionRepository
import app.session3.UserRepositoryApi
import app.device.DeviceInfoProvider
import w70.EnvironmentProvider
import z40.NetworkConfig

/**
 * Collects environment, network, device and user details for the debug drawer.
 */
class DebugViewModel(
    private val networkConfig: NetworkConfig,
    private val environmentProvider: EnvironmentProvider,
    private val customEnvironmentRepository: EnvironmentRepository,
    private val debugSettings: DeviceInfoProvider,
    private val userRepository: UserRepositoryApi,
    appInformation: AppInformation,
    private val dispatcher: CoroutineDispatcher,
    private val authRepository: SessionRepository,
) : ViewModel() {
    val uiState =
        DefaultStore<DebugState>(
            DebugState(appInformation = appInformation),
        )

    init {
        // These values are read once when the model is created, and later changes to them are not
        // shown.
        uiState.update {
            copy(
                environment = environmentProvider.currentEnvironment,
                apiUrl = networkConfig.apiUrl,
                deviceInfo = debugSettings.deviceInfo,
            )
        }
        viewModelScope.launch {
            // Custom environments come from a flow, so the list follows additions and removals
            // while the drawer is open.
            customEnvironmentRepository.customEnvironments.collect { environments ->
                uiState.update { copy(customEnvironments = environments) }
            }
        }
        viewModelScope.launch {
            // Loading the user runs on the given dispatcher, and the state is updated after it
            // returns.
            val user = withContext(dispatcher) { userRepository.currentUser(authRepository.currentUserId) }
            uiState.update { copy(user = user) }
        }
    }
}
