/*
 * Casts each upstream value to Preferences and forwards its investor id downstream, or null when
 * the key is absent.
 */
package app.session3

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class PrimaryInvestorIdCollector(private val downstream: FlowCollector<String?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val preferences = value as Preferences
        val investorId = preferences[InvestorIdKey.investorIdKey]
        downstream.emit(investorId)
    }
}
