/*
 * Drives an existing media3 Player from a Boolean and shows its output without controls. The
 * player is never created or released here.
 */
package app.player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.media3.common.Player

/**
 * The player's video with no controls; it plays while [isPlaying] and pauses otherwise.
 */
@Composable
fun VideoSurface(player: Player, isPlaying: Boolean, modifier: Modifier = Modifier) {
    // Keyed on both, so a new player or a change of isPlaying applies at once.
    LaunchedEffect(player, isPlaying) {
        if (isPlaying) player.play() else player.pause()
    }
    // useController = false hides the playback controls, so isPlaying is the only way to start or
    // pause playback here.
    VideoPlayer(player = player, modifier = modifier, useController = false)
}
