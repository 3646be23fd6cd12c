/*
 * Each call returns a new Compose text state that starts as an empty string.
 */
package app.explore

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object EmptyStringFactory : () -> MutableState<String> {
  override fun invoke(): MutableState<String> = mutableStateOf("")
}
