/*
 * Stores custom environment names as one string set in a preferences DataStore and exposes them as
 * a state flow of environment items. Adds and removes go through DataStore edit, which rewrites
 * the whole set. Each stored change reaches the data flow, and EnvironmentFlow maps the set to
 * items.
 */
package app.debug.environment

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import environment.Environment.Custom as EnvironmentItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

internal class CustomEnvironmentRepository(
    private val context: Context,
    applicationScope: CoroutineScope,
) : EnvironmentRepository {
    private val Context.datastore: DataStore<Preferences> by preferencesDataStore("customenvironment")

    /**
     * Collection starts at once in the application scope. The value stays emptyList until a stored
     * set exists, and also while the key is absent.
     */
    override val environments = EnvironmentFlow(context.datastore.data)
        .stateIn(applicationScope, SharingStarted.Eagerly, emptyList())

    /**
     * A set drops duplicates, so adding an existing name leaves it unchanged; a missing key counts
     * as empty.
     */
    override suspend fun addEnvironment(name: String) {
        context.datastore.edit {
            it[CustomEnvironmentKeys.environmentsKey] =
                (it[CustomEnvironmentKeys.environmentsKey] ?: emptySet()) + name
        }
    }

    /**
     * Removing an absent name changes nothing. Removing the last name stores an empty set, which
     * emits an empty list.
     */
    override suspend fun removeEnvironment(name: String) {
        context.datastore.edit {
            it[CustomEnvironmentKeys.environmentsKey] =
                (it[CustomEnvironmentKeys.environmentsKey] ?: emptySet()) - name
        }
    }

    private class EnvironmentFlow(
        private val data: Flow<Preferences>,
    ) : Flow<List<EnvironmentItem>> {
        override suspend fun collect(collector: FlowCollector<List<EnvironmentItem>>) {
            data.collect(EnvironmentFlowCollector(collector))
        }

        // Emits only when the environments key is present.
        private class EnvironmentFlowCollector(
            private val collector: FlowCollector<List<EnvironmentItem>>,
        ) : FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                val environments = value[CustomEnvironmentKeys.environmentsKey]?.map {
                    EnvironmentItem(it)
                }
                if (environments != null) {
                    collector.emit(environments)
                }
            }
        }
    }
}
