/*
 * Wraps an upstream MavericksState flow so that each collection emits every state after passing it
 * through the function held in a Compose State. Collecting subscribes upstream with a collector
 * that maps each value and forwards it downstream.
 */
package app.mavericks.map

import androidx.compose.runtime.State
import com.airbnb.mvrx.MavericksState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that maps MavericksState emissions to a mapped state projection during state collection.
 */
internal class MappedStateFlow(
  private val upstream: Flow<MavericksState>,
  private val stateProvider: State<(MavericksState) -> Any>
) : Flow<Any> {
  class MappedStateCollector(
    private val downstream: FlowCollector<Any>,
    private val stateProvider: State<(MavericksState) -> Any>
  ) : FlowCollector<MavericksState> {
    override suspend fun emit(value: MavericksState) {
      // The mapper is read on every emission, so a new State value applies from the next state
      // without restarting collection.
      downstream.emit(stateProvider.value(value))
    }
  }

  override suspend fun collect(collector: FlowCollector<Any>) {
    upstream.collect(MappedStateCollector(collector, stateProvider))
  }
}
