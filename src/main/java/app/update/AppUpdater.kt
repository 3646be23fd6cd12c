/*
 * Decides whether the app must force an immediate update and, if so, returns an action that starts
 * it. fetchStatus runs on the Default dispatcher and returns NoUpdate outside release builds or
 * when the forced-update flag is off. Otherwise it takes the first status from the injected flow
 * and turns an available update that allows the immediate type into an UpdateAction. Flow errors
 * and failures to start the update are logged and reported.
 */
package app.update

import app.config.UpdateSubConfig
import app.info.AppInformation
import app.perflog.log
import app.perflog.reportException
import app.updatestatus.AppUpdateStatus
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import logging.LogLevel

internal class AppUpdater(
    private val updateStatus: Flow<AppUpdateStatus>,
    private val updateSubConfig: UpdateSubConfig,
    private val buildConfig: AppInformation,
) : UpdateStatusSource {
    override suspend fun fetchStatus(): UpdateState {
        val customExceptionHandler =
            CoroutineExceptionHandler { _, exception ->
                log(LogLevel.WARN, "AppUpdater") { "Exception caught in CoroutineExceptionHandler" }
                reportException("AppUpdater", exception)
            }
        return withContext(Dispatchers.Default + customExceptionHandler) {
            when {
                // Any build type other than exactly "release", such as "debug", returns NoUpdate
                // before the config or the flow is read.
                buildConfig.buildType != "release" -> UpdateState.NoUpdate
                // The flag is read once per call, once the config sources have given it, so a
                // later change only applies to the next fetch.
                !(updateSubConfig.forcedUpdate.firstValue()) -> UpdateState.NoUpdate
                else -> {
                    // Only the first emission is used. If the flow fails, catch reports the error
                    // and the flow completes, so firstOrNull yields null and the result is
                    // NoUpdate. An empty flow ends the same way.
                    updateStatus
                        .catch { exception ->
                            reportException("AppUpdater", exception)
                        }
                        .map { state ->
                            when (state) {
                                is AppUpdateStatus.Available -> {
                                    // Check that the update is valid before exposing
                                    val isUpdateAllowed =
                                        state.info.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))
                                    if (isUpdateAllowed) {
                                        // The lambda captures the manager and info from this
                                        // status, and nothing runs until startUpdate is called
                                        // with an activity.
                                        UpdateState.UpdateAction { activity ->
                                            try {
                                                state.manager.startUpdateFlow(state.info, activity, AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))
                                            } catch (exception: Exception) {
                                                log(LogLevel.WARN, "AppUpdater") {
                                                    "Exception caught when attempting to update"
                                                }
                                                // The failure is reported and then dropped, so
                                                // whoever called startUpdate gets no error.
                                                reportException("AppUpdater", exception)
                                            }
                                        }
                                    } else {
                                        UpdateState.NoUpdate
                                    }
                                }

                                else -> UpdateState.NoUpdate
                            }
                        }
                        .firstOrNull() ?: UpdateState.NoUpdate
                }
            }
        }
    }
}
