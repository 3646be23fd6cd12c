/*
 * Embeds a media3 PlayerView inside Compose through AndroidView, attaching the given Player. It
 * sets fit-to-bounds scaling and styles the captions. The subtitle button and the controller are
 * toggled from the composable's parameters.
 */
package app.player

import android.graphics.Color
import android.graphics.Typeface
import android.view.ViewGroup

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.Player
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.CaptionStyleCompat
import androidx.media3.ui.PlayerView

@Composable
fun VideoPlayer(player: Player, modifier: Modifier = Modifier, showSubtitles: Boolean = false, useController: Boolean = true) {
    // The factory runs once to create the view. The update block runs again on recomposition, so
    // only the two toggles follow later parameter changes.
    AndroidView(factory = {
        PlayerView(it).apply {
            setPlayer(player)
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // FIT scales the video to fit inside the view while keeping its aspect ratio, leaving
            // empty bars where the shapes differ.
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
            // Captions get white bold text with no background or window, plus a black drop shadow
            // for contrast. The styling is skipped when the view has no subtitle view.
            subtitleView?.setStyle(CaptionStyleCompat(Color.WHITE, Color.TRANSPARENT, Color.TRANSPARENT, CaptionStyleCompat.EDGE_TYPE_DROP_SHADOW, Color.BLACK, Typeface.DEFAULT_BOLD))
        }
    }, modifier = modifier, update = {
        it.setShowSubtitleButton(showSubtitles)
        it.setUseController(useController)
    })
}
