/*
 * Compose effect result that detaches the given listener from the player when the effect is
 * disposed.
 */
package explore.contentcard

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.common.Player

class PlayerDisposable(val player: Player, val listener: PlayerStateListener) : DisposableEffectResult {
    override fun dispose() {
        player.removeListener(listener)
    }
}
