/*
 * Color provider that returns its stored color and ignores the context.
 */
package app.color

import android.content.Context
import androidx.compose.ui.graphics.Color

data class FixedColorProvider(
    val color: Color
): ColorProvider {
    override fun resolveColor(context: Context) = color
}
