/*
 * Reports a composable's laid-out height in pixels to a SheetSizeListener each time its global
 * position updates.
 */
package nz.alrevia.core.ui.util

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import app.ui.toolbar.SheetSizeListener

fun Modifier.withSizeCallback(callback: SheetSizeListener) = onGloballyPositioned {
    callback.onSizeChanged(it.size.height)
}
