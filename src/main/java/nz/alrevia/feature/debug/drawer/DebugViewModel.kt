/*
 * Backs the debug drawer: device details, environment choice, custom environments and the
 * signed-in identity. The state starts with the app information. Each step is handed to a helper
 * object that gets this view model and uses its internal fields. Every coroutine runs in
 * viewModelScope, so it stops when the model is cleared.
 */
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
import environment.EnvironmentProvider
import app.network.config.OriginConfig as NetworkConfig
import debug.drawer.ui.DeleteCustomEnvironmentCoroutine
import debug.drawer.ui.EnvironmentSelectedContinuation
import debug.drawer.ui.LoadDeviceInformationCoroutine
import debug.drawer.ui.LoadEnvironmentsCoroutine
import debug.drawer.ui.UpdateDeviceInfoState
import environment.Environment

/**
 * The dependencies stay internal so the helper objects can reach them. appInformation is only
 * passed on to the first state.
 */
class DebugViewModel(
    internal val networkConfig: NetworkConfig,
    internal val environmentProvider: EnvironmentProvider,
    internal val customEnvironmentRepository: EnvironmentRepository,
    internal val debugSettings: DeviceInfoProvider,
    internal val userRepository: UserRepositoryApi,
    appInformation: AppInformation,
    internal val dispatcher: CoroutineDispatcher,
    internal val sessionRepository: SessionRepository,
) : ViewModel() {
    val uiState =
        DefaultStore<DebugState>(
            DebugState(appInformation = appInformation),
        )

    init {
        // Device details are read once; environments, the stored choice and the identity follow
        // their sources for as long as the model lives.
        uiState.reduce(UpdateDeviceInfoState(this))
        // The helper also gets the launched coroutine's scope, so any child work it starts is
        // cancelled with the model.
        viewModelScope.launch { LoadEnvironmentsCoroutine(this@DebugViewModel)(this) }
        viewModelScope.launch { LoadDeviceInformationCoroutine(this@DebugViewModel)() }
    }

    /** Saves the environment for the network layer and logs out, so the next session uses it. */
    fun selectEnvironment(environment: Environment) {
        // invokeSuspend is called directly inside the launch, so it runs in viewModelScope.
        viewModelScope.launch { EnvironmentSelectedContinuation(this@DebugViewModel, environment).invokeSuspend() }
    }

    fun deleteCustomEnvironment(environment: Environment) {
        // The delete runs in its own coroutine; nothing here updates the state after it.
        viewModelScope.launch { DeleteCustomEnvironmentCoroutine(this@DebugViewModel, environment)() }
    }
}
