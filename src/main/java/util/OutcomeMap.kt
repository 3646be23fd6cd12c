package util

import app.arch.Fail
import app.arch.Idle
import app.arch.Loading
import app.arch.Outcome
import app.arch.Success

/**
 * Applies [transform] to the value of a Success; Idle, Loading and Fail pass through unchanged in
 * kind, a Fail keeping its error.
 */
fun <T, R> Outcome<T>.map(transform: (T) -> R): Outcome<R> = when (this) {
    is Success -> Success(transform(value))
    is Fail -> Fail(error)
    is Loading -> Loading()
    Idle -> Idle
}
