package app.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale

/**
 * Draws the element a fifth larger than its measured size, as the app's radio buttons are shown:
 * the 20dp material control drawn at 24dp. Layout and touch target keep their measured size.
 */
fun Modifier.scaleUp(): Modifier = scale(1.2f)
