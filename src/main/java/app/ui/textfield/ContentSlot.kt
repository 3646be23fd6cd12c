/*
 * Calls the given composable content with the supplied ColorStyle, adding no layout.
 */
package app.ui.textfield

import androidx.compose.runtime.Composable
import app.theme.SliderColors.StateColorSets.ColorStyle

@Composable
internal fun ContentSlot(content: @androidx.compose.runtime.Composable (ColorStyle) -> Unit, scope: ColorStyle) {
    content(scope)
}
