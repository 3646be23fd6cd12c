/*
 * Wraps a SheetSizeListener so that each reported height is first stored in a Compose state and
 * then passed on to the wrapped listener.
 */
package app.ui.sheethost

import androidx.compose.runtime.MutableState
import app.ui.toolbar.SheetSizeListener

private class IntChangeListener(
    private val delegate: SheetSizeListener,
    private val valueState: MutableState<Int>,
) : SheetSizeListener {
    override fun onSizeChanged(height: Int) {
        valueState.value = height
        delegate.onSizeChanged(height)
    }
}
