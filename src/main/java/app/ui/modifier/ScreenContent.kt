package app.ui.modifier

import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.ui.Modifier

/**
 * Keeps a screen's content inside the safe drawing area: clear of the system bars, the display
 * cutout and the keyboard.
 */
fun Modifier.screenContent(): Modifier = safeDrawingPadding()
