/*
 * Paints a card in the theme surface colour inside shape.
 */
package app.theme

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape

/**
 * Fills a card with the theme's surface colour in [shape], clipping what follows (a click
 * ripple, a border) to the same shape.
 */
fun Modifier.cardBackground(shape: Shape): Modifier = composed {
    // composed lets the modifier read AppTheme.colors, which needs composition; clip comes first
    // so it also covers the modifiers that follow.
    clip(shape).background(AppTheme.colors.surface, shape)
}
