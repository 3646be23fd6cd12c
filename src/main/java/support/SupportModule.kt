package support

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.network.config.DefaultNetworkConfig
import app.network.config.OriginConfig
import kotlinx.coroutines.CoroutineScope

/** The backend environment the app talks to; classId is the id R8 merged the module under. */
class SupportModule(val classId: Int) {
    fun provideNetworkConfig(preferences: DataStore<Preferences>, scope: CoroutineScope): OriginConfig =
        DefaultNetworkConfig(preferences, scope)
}
