/*
 * Contract for storing the Braze environment and observing its changes.
 */
package braze

interface BrazeRepository {

    suspend fun update(environment: BrazeEnvironment)

    fun observeEnvironment(): EnvironmentFlow

}
