/*
 * Turns each stored ordinal into a BrazeEnvironment by wrapping the downstream collector.
 */
package braze

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps the stored ordinal to the corresponding [BrazeEnvironment]. */
class EnvironmentFlow(private val ordinalFlow: OrdinalFlow) : Flow<BrazeEnvironment> {

    override suspend fun collect(collector: FlowCollector<BrazeEnvironment>) {
        ordinalFlow.collect(EnvironmentCollector(collector))
    }

    private class EnvironmentCollector(
        private val collector: FlowCollector<BrazeEnvironment>,
    ) : FlowCollector<Int> {

        /**
         * Indexes by declaration order, so 0 gives Prod and 1 gives Test; any other value throws
         * ArrayIndexOutOfBoundsException.
         */
        override suspend fun emit(value: Int) =
            collector.emit(BrazeEnvironment.values()[value])

    }

}
