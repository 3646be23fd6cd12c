/*
 * Shows one video full screen. A player built for the url is kept across recompositions, released
 * when it is replaced or the screen goes, and drawn under a close button.
 */
package app.explore.graph

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import app.player.VideoPlayer

/**
 * Plays [videoUrl] from the start over a black screen, with the player's controls and a close button
 * that calls [onNavigateBack]. The player is released when the screen leaves the composition.
 */
@Composable
internal fun FullScreenVideoScreen(
    videoUrl: String,
    onNavigateBack: () -> Unit,
) {
    val context = LocalContext.current
    // Keyed on the url, so a new url builds a new player that starts once prepared, while
    // recompositions with the same url keep the current one.
    val player = remember(videoUrl) {
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(videoUrl))
            prepare()
            playWhenReady = true
        }
    }
    DisposableEffect(player) {
        // Keyed on the player, so when the url changes the old player is released, and no player
        // outlives the screen.
        onDispose { player.release() }
    }
    Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        VideoPlayer(player = player, modifier = Modifier.fillMaxSize(), showSubtitles = true)
        // Declared after the video so it draws on top of it, in the top start corner.
        IconButton(
            onClick = onNavigateBack,
            modifier = Modifier.align(Alignment.TopStart).padding(8.dp),
        ) {
            Icon(imageVector = Icons.Filled.Close, contentDescription = null, tint = Color.White)
        }
    }
}
