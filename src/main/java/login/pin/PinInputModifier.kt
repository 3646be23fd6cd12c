/*
 * Supplies a modifier extension that paints the PIN input background with colours read from
 * composition locals, so it only works when applied during composition.
 */
package login.pin

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import app.infosheet.ui.InfoSheetLocals

// Solid background when the local flag is set, otherwise a two-colour gradient.
internal val PinInputModifier: @Composable Modifier.() -> Modifier = {
    val modifier = this
    if (InfoSheetLocals.stateHolder.current) {
        modifier.background(InfoSheetLocals.viewModelFactory.current.uncheckedThumbColor())
    } else {
        // The gradient runs left to right, from the current factory's checkedThumbColor to a fixed
        // colour.
        val gradient = Brush.horizontalGradient(
            listOf(
                InfoSheetLocals.viewModelFactory.current.checkedThumbColor(),
                Color(0xFFDC3B60)
            )
        )
        // The background is appended to the receiver, so modifiers already in the chain still
        // apply.
        modifier.background(gradient)
    }
}
