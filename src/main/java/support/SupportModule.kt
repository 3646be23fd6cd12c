/*
 * Supplies the origin config and works out, once while the graph is built, which network
 * environment the API clients use.
 */
package support

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.network.config.DefaultNetworkConfig
import app.network.config.NetworkConfigKeys
import app.network.config.NetworkEnvironment
import app.network.config.OriginConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/** The backend environment the app talks to; classId is the id R8 merged the module under. */
class SupportModule(val classId: Int) {
    fun provideNetworkConfig(preferences: DataStore<Preferences>, scope: CoroutineScope): OriginConfig =
        DefaultNetworkConfig(preferences, scope)

    /**
     * The environment that the API clients are built on: the stored choice (the debug drawer saves
     * it and restarts the app), once [config] has read it, as it starts on the production one.
     */
    fun provideChosenEnvironment(config: OriginConfig, preferences: DataStore<Preferences>): NetworkEnvironment =
        runBlocking {
            // Reads the stored API URL once; it is null when no environment has been chosen.
            val stored = preferences.data.first()[NetworkConfigKeys.environmentKey]
            // Waits for the config's flow to emit the environment with that URL. If the flow first
            // emits production and then the stored environment, production is skipped. With
            // nothing stored, the first emission is taken.
            config.environmentFlow.first { stored == null || it.apiUrl == stored }
        }
}
