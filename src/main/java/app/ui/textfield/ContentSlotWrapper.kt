package app.ui.textfield

import androidx.compose.runtime.Composable
import app.theme.SliderColors.StateColorSets.ColorStyle

/**
 * Invokes the given content with the given scope.
 */
@Composable
private fun ContentSlotWrapper(content: @androidx.compose.runtime.Composable (ColorStyle) -> Unit, scope: ColorStyle) {
    // Same as ContentSlot but private, so only this file can call it.
    content(scope)
}
