/*
 * A read-only nullable Boolean flow with a setter that takes only non-null values.
 */
package app.topup.payment

import kotlinx.coroutines.flow.StateFlow

interface TopUpState {
    val state: StateFlow<Boolean?>
    fun setValue(v: Boolean)
}
