/*
 * Runs a reload. It marks uiState as reloading, clears the initializer and reloads the user
 * repository, then waits one second before clearing the flag, so the reloading state lasts at
 * least that long.
 */
package app.explore

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import nz.alrevia.feature.explore.tab.ExploreViewModel

class ReloadExploreJob(private val model: ExploreViewModel) : suspend () -> Unit {
    override suspend fun invoke() {
        model.uiState.reduce {
            it.copy(isReloading = true)
        }
        model.initializer.clear()
        model.userRepository.reload()
        delay(1000L)
        model.uiState.reduce {
            it.copy(isReloading = false)
        }
    }
}
