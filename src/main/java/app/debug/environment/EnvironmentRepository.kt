package app.debug.environment

import e30.z0_2

/**
 * Stores custom environment URLs.
 */
interface EnvironmentRepository {
    suspend fun addEnvironment(url: String)

    /**
     * Emits the current list of stored URLs.
     */
    fun getEnvironments(): z0_2<List<String>>

    suspend fun removeEnvironment(url: String)
}
