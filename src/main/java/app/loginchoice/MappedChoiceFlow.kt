/*
 * Wraps a preferences flow so each Preferences snapshot it emits becomes one LoginChoice, read
 * from the stored integer position.
 */
package app.loginchoice

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedChoiceFlow(
    val upstream: Flow<Preferences>
): Flow<LoginChoice> {
    /**
     * Collects upstream only while this flow is collected, passing each value through the mapper.
     */
    override suspend fun collect(collector: FlowCollector<LoginChoice>) {
        upstream.collect(MappingCollector<Preferences>(collector))
    }

    class MappingCollector<T>(
        val collector: FlowCollector<LoginChoice>
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // Stored position, for example 2 selects Pin; null if never written.
            val numberVal = value[nextTimeChoiceKey]
            // A missing stored value maps to the first choice
            val nextTimeChoice = LoginChoice.values()[numberVal ?: 0]

            collector.emit(nextTimeChoice)
        }
    }
}
