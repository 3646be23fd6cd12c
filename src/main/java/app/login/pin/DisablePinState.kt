/*
 * Holds the last deregistration outcome, Idle by default; deregistering is true only for Success.
 */
package app.login.pin

import app.arch.Idle
import app.arch.Outcome
import app.arch.Success

data class DisablePinState(
    private val pinDeregistration: Outcome<Unit> = Idle,
) {
    val deregistering = pinDeregistration is Success
}
