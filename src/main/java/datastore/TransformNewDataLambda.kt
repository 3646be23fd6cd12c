/*
 * Runs a suspending transform once on a fixed data value as a two-step coroutine. Each invoke
 * calls create to build a fresh copy with the same data and transform, then starts it. Its
 * invokeSuspend returns the transform's result at once, or suspends and returns it when resumed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package datastore

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Suspend lambda that applies [transform] to the current data.
 */
public class TransformNewDataLambda(
    public val `$data`: Any?,
    completion: Continuation<Any?>?,
    public val transform: Function2<Any?, Continuation<Any?>, Any?>
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
  /**
   * Is 0 before the transform is called and 1 after; any other value fails.
   */
  public var state: Int = 0

  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
    return TransformNewDataLambda(`$data`, completion as Continuation<Any?>, transform) as Continuation<Unit>
  }

  /**
   * p1 is dropped by create, so each call runs a new instance and leaves this one's state
   * untouched.
   */
  override fun invoke(p1: Any?, p2: Any?): Any? {
    return (create(p1, p2 as Continuation<*>) as TransformNewDataLambda).invokeSuspend(Result.success(Unit))
  }

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    val suspended = COROUTINE_SUSPENDED
    var value = result.value
    when (state) {
      0 -> {
        result.throwOnFailure()
        // Set before calling so that a resume after suspension takes the second branch.
        state = 1
        value = transform.invoke(`$data`, this)
        if (value === suspended) {
          return suspended
        }
      }
      // Reached on resumption; the result now carries the transform's outcome, which is rethrown
      // on failure and otherwise returned.
      1 -> result.throwOnFailure()
      else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }
    return value
  }
}
