package app.ui

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

/**
 * Hides the element while [visible] is false without giving up its space in the layout.
 */
fun Modifier.visible(visible: Boolean): Modifier = if (visible) this else alpha(0f)
