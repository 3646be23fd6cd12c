/*
 * Turns a boolean state into a callback that overwrites its value.
 */
package syravia.compose

import androidx.compose.runtime.MutableState

internal val BooleanStateSetter = { booleanState: MutableState<Boolean> ->
    { isLoading: Boolean -> booleanState.value = isLoading }
}
