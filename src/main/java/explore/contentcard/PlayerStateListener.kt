/*
 * Player listener that sets the flag true on reaching STATE_READY; it never resets it to false.
 */
package explore.contentcard

import androidx.compose.runtime.MutableState
import androidx.media3.common.Player

class PlayerStateListener(val isReady: MutableState<Boolean>) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_READY) {
            isReady.value = true
        }
    }
}
