package datastore

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the data of each collected state downstream and rethrows the error carried by a failed state.
 */
public class StateMappingCollector(
    public val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    // The cast throws ClassCastException for anything but a PendingUpdateState; a failed state
    // rethrows its throwable to the collector.
    return when (val result = value as PendingUpdateState) {
      is Success -> downstream.emit(result.nextValue)
      is SortOrder -> throw result.throwable
      is Failure -> throw result.throwable
      is Uninitialized -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
    }
  }
}
