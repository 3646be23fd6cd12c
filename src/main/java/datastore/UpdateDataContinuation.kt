/*
 * Holds the store, scope, transform, input and data of a suspended updateData call on the
 * initializer API. When resumed, invokeSuspend saves the outcome, sets the state's sign bit and
 * calls updateData on the owner with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package datastore

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation of the initializer API's updateData.
 */
public class UpdateDataContinuation(
    public val `$owner`: ThreadMonitor.InitApi,
    completion: Continuation<Any?>
) : ContinuationImpl(completion) {
  public var result: Any? = null

  public var state: Int = 0

  public var store: ThreadMonitor<*>? = null

  public var scope: Any? = null

  public var transform: Any? = null

  /**
   * An ObjectRef wraps a mutable element, so its value can be reassigned across suspensions.
   */
  public var data: kotlin.jvm.internal.Ref.ObjectRef<*>? = null

  public var input: Any? = null

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result.value
    state = state or Int.MIN_VALUE
    return `$owner`.updateData(null, this)
  }
}
