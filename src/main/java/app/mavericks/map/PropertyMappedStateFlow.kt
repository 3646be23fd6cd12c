/*
 * Wraps an upstream MavericksState flow so that each collection emits one property's value from
 * every state instead of the state itself. Collecting subscribes upstream with a collector that
 * reads the property and forwards the result, one downstream emission per upstream state.
 */
package app.mavericks.map

import com.airbnb.mvrx.MavericksState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.reflect.KProperty1

internal class PropertyMappedStateFlow(
  private val upstream: Flow<MavericksState>,
  private val property: KProperty1<MavericksState, Any>
) : Flow<Any> {
  class PropertyMappedStateCollector(
    private val downstream: FlowCollector<Any>,
    private val property: KProperty1<MavericksState, Any>
  ) : FlowCollector<MavericksState> {
    override suspend fun emit(value: MavericksState) {
      downstream.emit(property.get(value))
    }
  }

  override suspend fun collect(collector: FlowCollector<Any>) {
    upstream.collect(PropertyMappedStateCollector(collector, property))
  }
}
