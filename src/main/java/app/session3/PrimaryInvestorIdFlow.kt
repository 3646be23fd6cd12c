/*
 * Turns a Preferences stream into an investor id stream; each collect subscribes to upstream anew
 * through PrimaryInvestorIdCollector.
 */
package app.session3

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PrimaryInvestorIdFlow(private val upstream: Flow<Any?>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(PrimaryInvestorIdCollector(collector))
    }
}
