/*
 * Stores the chosen Braze environment as its enum ordinal in Preferences DataStore and exposes it
 * as a flow that turns the ordinal back into an environment.
 */
package braze

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

class BrazeDataStoreRepository(private val dataStore: DataStore<Preferences>) : BrazeRepository {

    override suspend fun update(environment: BrazeEnvironment) {
        dataStore.edit { it[BrazeKeys.APP_ORDINAL_KEY] = environment.ordinal }
    }

    override fun observeEnvironment() =
        OrdinalFlow(dataStore.data, this).let(::EnvironmentFlow)

}
