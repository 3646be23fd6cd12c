/*
 * Forwards media3 play-when-ready changes to a callback, dropping the change reason.
 */
package app.explore

import androidx.media3.common.Player

class PlayerStateListener(
  private val onPlayWhenReadyChanged: (Boolean) -> Unit,
) : Player.Listener {
  override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
    onPlayWhenReadyChanged(playWhenReady)
  }
}
