package app.explore

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer as VideoPlayer

/**
 * A [DisposableEffectResult] that removes the [listener] from the [player] and releases the
 * player when the effect is disposed.
 */
class PlayerDisposable(
  private val player: VideoPlayer,
  private val listener: PlayerStateListener,
) : DisposableEffectResult {
  /**
   * The listener is removed before the player is released, so no callback reaches a released
   * player.
   */
  override fun dispose() {
    player.removeListener(listener)
    player.release()
  }
}
