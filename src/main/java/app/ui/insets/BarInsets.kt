/*
 * Modifier helpers that pad content away from the system bars, one for the side edges and one for
 * the bottom.
 */
package app.ui.insets

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/** Pads the start and end edges by the system-bar insets (a side navigation bar in landscape). */
fun Modifier.edgeInsets(): Modifier = composed {
    // Only the left and right parts of the system-bar insets are applied, leaving the top and
    // bottom to other modifiers.
    windowInsetsPadding(WindowInsets.systemBars.only(WindowInsetsSides.Horizontal))
}

/** Pads the bottom edge by the navigation bar; the toolbar keeps clear of the status bar itself. */
fun Modifier.barInsets(): Modifier = navigationBarsPadding()
