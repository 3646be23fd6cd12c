/*
 * Holds the transform, data, store and step of a suspended transformAndWrite call. When the
 * awaited work finishes, invokeSuspend records its outcome, flags the state and calls
 * transformAndWrite again on the owner.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package datastore

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation of [ThreadMonitor]'s transformAndWrite.
 */
public class TransformAndWriteContinuation(
    public val `$owner`: ThreadMonitor<Any?>,
    completion: Continuation<Any?>
) : ContinuationImpl(completion) {
  public var state: Int = 0

  public var transform: Any? = null

  public var result: Any? = null

  public var data: Any? = null

  public var store: ThreadMonitor<*>? = null

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    // result.value holds the plain value on success and a failure wrapper otherwise, stored
    // unchecked here.
    this.result = result.value
    state = state or Int.MIN_VALUE
    return `$owner`.transformAndWrite(this, null, null)
  }
}
