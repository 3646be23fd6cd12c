/*
 * Holds the locals of a suspended handleUpdate call between suspensions. Its invokeSuspend keeps
 * the resumed value, marks the state and re-enters the static handleUpdate with this object in
 * place of the missing argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package datastore

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation of [ThreadMonitor]'s handleUpdate.
 */
public class HandleUpdateContinuation(
    public val `$owner`: ThreadMonitor<Any?>,
    completion: Continuation<Any?>
) : ContinuationImpl(completion) {
  public var result: Any? = null

  public var state: Int = 0

  public var store: ThreadMonitor<*>? = null

  public var transform: Any? = null

  public var data: b30.q_2<*>? = null

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result.value
    // The sign bit is ORed in, so the lower bits keep the saved step.
    state = state or Int.MIN_VALUE
    return ThreadMonitor.handleUpdate(`$owner`, null, this)
  }
}
