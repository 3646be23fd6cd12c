package outcome

import app.arch.Fail
import app.arch.Idle
import app.arch.Loading
import app.arch.Outcome
import app.arch.Success

/** True once the step has produced its value. */
fun Outcome<*>.isSuccess(): Boolean = this is Success

/** True once the step has ended, with a value or with an error. */
fun Outcome<*>.isLoaded(): Boolean = this is Success || this is Fail

/**
 * Transforms the value of a Success; the other outcomes keep their kind (a Fail its error).
 */
fun <T, R> Outcome<T>.map(transform: (T) -> R): Outcome<R> =
    when (this) {
        is Success -> Success(transform(value))
        is Fail -> Fail(error)
        is Loading -> Loading()
        else -> Idle
    }
