/*
 * Connects the pull-to-refresh gesture to the web view: it reloads the page and clears the refresh
 * spinner.
 */
package syravia.compose;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import nz.alrevia.feature.syravia.view.ComposeInteropWebView;

import kotlin.jvm.internal.Intrinsics;

public final class WebViewRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final SwipeRefreshLayout swipeRefresh;
    public final ComposeInteropWebView webView;

    public WebViewRefreshListener(ComposeInteropWebView composeInteropWebView, SwipeRefreshLayout swipeRefreshLayout) {
        this.webView = composeInteropWebView;
        this.swipeRefresh = swipeRefreshLayout;
    }

    @Override
    public final void onRefresh() {
        SwipeRefreshLayout swipeRefreshLayout = this.swipeRefresh;
        Intrinsics.checkNotNullParameter(swipeRefreshLayout, "$this_apply");
        this.webView.reload();
        // Cleared right after the reload is requested, not when the page finishes, so the
        // indicator hides at once. SwipeRefreshLayout keeps refreshing on after firing onRefresh,
        // so without this call the spinner would stay.
        swipeRefreshLayout.setRefreshing(false);
    }
}
