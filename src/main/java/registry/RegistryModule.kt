/*
 * Creates the Braze settings repository over the shared preferences DataStore, and the freshness
 * repository, which gets the context and a scope to run its work in.
 */
package registry

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.config2.DefaultFreshnessRepository
import app.config2.FreshnessRepository
import braze.BrazeDataStoreRepository
import braze.BrazeRepository
import kotlinx.coroutines.CoroutineScope

/** What the startup initializers read: Braze's environment and remote config's freshness; classId is R8's merge id. */
class RegistryModule(val classId: Int) {
    fun provideBrazeSettings(preferences: DataStore<Preferences>): BrazeRepository = BrazeDataStoreRepository(preferences)

    fun provideFreshness(context: Context, scope: CoroutineScope): FreshnessRepository = DefaultFreshnessRepository(context, scope)
}
