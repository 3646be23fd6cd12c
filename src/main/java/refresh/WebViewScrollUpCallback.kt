/*
 * Tells SwipeRefreshLayout that the child can still scroll up, which blocks the refresh, while the
 * view is scrolled down or its last overscroll was not clamped.
 */
package refresh

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import nz.alrevia.feature.syravia.view.ComposeInteropWebView

/**
 * Lets a pull start a refresh only when the web view is at its top and its last vertical
 * overscroll was clamped there, so a page that scrolls inside its own containers keeps the drag.
 */
class WebViewScrollUpCallback(private val webView: ComposeInteropWebView) :
    SwipeRefreshLayout.OnChildScrollUpCallback {
    /**
     * At scrollY 0 with yIsBeingClamped true, this returns false and the pull refreshes.
     */
    override fun canChildScrollUp(parent: SwipeRefreshLayout, child: View?): Boolean =
        webView.scrollY > 0 || !webView.yIsBeingClamped
}
