/*
 * Renders a titled video card whose 16:9 player box, with a thumbnail overlay, is built by
 * VideoPlayer. VideoCardSection reports an impression per card and a click before forwarding the
 * preview tap. VideoPlayer drives a player owned by the caller. It loads the URL only when the
 * player has no media item, and it pairs a PlayerStateListener with a PlayerDisposable so the
 * listener is removed on URL change or exit. While paused, it shows a spinner until the ready flag
 * turns true, then a play icon.
 */
package explore.contentcard

import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.theme.AppTheme
import coil.compose.AsyncImage
import nz.alrevia.app.R
import attribution.AttributionEvent
import app.player.VideoSurface

/**
 * The caller owns the player and the paused flag; this composable only passes them down.
 */
@Composable
fun VideoCardSection(card: VideoCard, player: ExoPlayer, isPaused: Boolean, onPreviewClick: () -> Unit, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
    ) {
        Text(
            text = card.title,
            modifier = Modifier.padding(start = 16.dp, top = 40.dp, end = 16.dp, bottom = 16.dp),
            style = AppTheme.typography.heading,
            color = AppTheme.colors.textPrimary,
        )

        VideoPlayer(
            videoUrl = card.videoUrl,
            thumbnailUrl = card.thumbnailUrl,
            player = player,
            isPaused = isPaused,
            onClick = {
                card.onAttribution(AttributionEvent.Click)
                onPreviewClick()
            },
            modifier = Modifier.padding(horizontal = 16.dp),
            overlayText = card.overlayText,
        )
    }

    // Keyed on card, so the impression fires on entering composition and again only when a
    // non-equal card is passed, not on plain recomposition.
    LaunchedEffect(card) {
        card.onAttribution(AttributionEvent.Impression)
    }
}

@Composable
fun VideoPlayer(
    videoUrl: String?,
    thumbnailUrl: String?,
    player: Player,
    isPaused: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    overlayText: String?,
) {
    // A player that already holds an item keeps it, so a new URL on a shared player does not
    // replace the current media.
    LaunchedEffect(videoUrl) {
        // Only load the video when the player has nothing queued yet
        if (player.currentMediaItem == null) {
            // A null videoUrl still builds a MediaItem, with a null URI.
            player.setMediaItem(MediaItem.Builder().setUri(videoUrl?.let { Uri.parse(it) }).build())
            player.prepare()
        }
    }

    // Seeded from the current state so an already prepared player shows the play icon at once;
    // remember has no key, so the flag survives URL changes.
    val isReady = remember { mutableStateOf(player.playbackState == Player.STATE_READY) }

    // A URL change disposes the previous effect, removing its listener before a new one is added,
    // so this composable keeps one listener attached.
    DisposableEffect(videoUrl) {
        val listener = PlayerStateListener(isReady)
        player.addListener(listener)
        PlayerDisposable(player, listener)
    }

    // The box takes a 16:9 shape; for example, 288 dp wide gives 162 dp tall.
    Box(
        modifier = modifier.clip(RoundedCornerShape(8.dp)).aspectRatio(16f / 9f),
    ) {
        VideoSurface(player = player, isPlaying = !isPaused)

        // Thumbnail with a play button, or a loading indicator until the player is ready
        AnimatedVisibility(visible = isPaused, enter = fadeIn(), exit = fadeOut()) {
            val description = stringResource(R.string.content_description_tap_to_play_video)
            Box(
                modifier = Modifier.fillMaxSize()
                    .clickable { onClick() }
                    .semantics(mergeDescendants = true) { contentDescription = description },
            ) {
                AsyncImage(
                    model = thumbnailUrl,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                )

                // Reading the MutableState means a listener write to isReady recomposes here and
                // swaps the spinner for the play icon.
                if (!isReady.value) {
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center),
                        color = AppTheme.colors.neutralLight,
                    )
                } else {
                    Icon(
                        imageVector = Icons.Filled.PlayArrow,
                        contentDescription = null,
                        tint = AppTheme.colors.neutralDark,
                        modifier = Modifier.background(AppTheme.colors.neutralLight, CircleShape)
                            .padding(8.dp)
                            .align(Alignment.Center),
                    )
                }

                // The caption badge is drawn only when text is present, bottom-right over a
                // half-transparent dark background.
                if (overlayText != null) {
                    Box(
                        modifier = Modifier.align(Alignment.BottomEnd)
                            .padding(10.dp)
                            .clip(RoundedCornerShape(2.dp))
                            .background(AppTheme.colors.neutralDark.copy(alpha = 0.5f)),
                    ) {
                        Text(
                            text = overlayText,
                            modifier = Modifier.padding(4.dp),
                            style = AppTheme.typography.caption,
                            color = AppTheme.colors.neutralLight,
                        )
                    }
                }
            }
        }
    }
}
