/*
 * Sheet size listener that ignores every reported target height.
 */
package app.plansuccess

import app.ui.toolbar.SheetSizeListener

internal object NoOpProgressListener : SheetSizeListener {
    override fun onSizeChanged(targetHeight: Int) {}
}
