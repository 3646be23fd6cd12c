package app.login.email

import androidx.compose.runtime.MutableState

/** Show or hide the password field's content. */
internal class TogglePasswordVisibility(val passwordVisibility: MutableState<Boolean>) : () -> Unit {
  /**
   * Flips the shared state, so every reader of it sees the new visibility at once.
   */
  override fun invoke() {
    passwordVisibility.value = !passwordVisibility.value
  }
}
