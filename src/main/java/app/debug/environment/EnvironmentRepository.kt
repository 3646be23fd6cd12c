/*
 * Store of custom environments: add and remove them by URL, and observe the list as a StateFlow.
 */
package app.debug.environment

import environment.Environment
import kotlinx.coroutines.flow.StateFlow

interface EnvironmentRepository {
    suspend fun addEnvironment(url: String)

    val environments: StateFlow<List<Environment.Custom>>

    suspend fun removeEnvironment(url: String)
}
