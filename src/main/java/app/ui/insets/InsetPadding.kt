package app.ui.insets

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.Modifier

/** Pads the top edge by the system-bar inset (the status bar). */
fun Modifier.topInsetPadding(): Modifier = statusBarsPadding()

/** Pads the bottom edge by the system-bar inset (the navigation bar). */
fun Modifier.bottomInsetPadding(): Modifier = navigationBarsPadding()
