/*
 * Reports whether the state's current value differs from the captured value.
 */
package app.router

import androidx.compose.runtime.MutableState

class NotEqualsSupplier(private val state: MutableState<String?>, private val value: String?) : () -> Boolean {
    override fun invoke() = value != state.value
}
