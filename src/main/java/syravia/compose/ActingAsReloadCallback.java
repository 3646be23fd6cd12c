package syravia.compose;

import android.net.Uri;
import android.webkit.ValueCallback;

import nz.alrevia.feature.syravia.view.ComposeInteropWebView;

import p0.e3_2;

import q20.l_2;

import z20.u_2;

public final class ActingAsReloadCallback implements ValueCallback<String> {
    public final String oldActingAsId;
    public final ComposeInteropWebView reloadView;
    public final SyraViaState2 state;
    public final ComposeInteropWebView webView;

    public ActingAsReloadCallback(String oldActingAsId, SyraViaState2 syraViaState2, ComposeInteropWebView webView, ComposeInteropWebView reloadView) {
        this.webView = webView;
        this.oldActingAsId = oldActingAsId;
        this.state = syraViaState2;
        this.reloadView = reloadView;
    }

    @Override
    public final void onReceiveValue(String str) {
        Uri uri;
        ComposeInteropWebView composeInteropWebView = this.webView;
        l_2.g("$view", composeInteropWebView);
        SyraViaState2 syraViaState2 = this.state;
        l_2.g("$state", syraViaState2);
        // getUrl returns null before any page has loaded, and uri stays null in that case.
        String url = composeInteropWebView.getUrl();
        if (url != null) {
            uri = Uri.parse(url);
        } else {
            uri = null;
        }
        String oldId = this.oldActingAsId;
        l_2.f("oldActingAsId", oldId);
        // Reload only when the previous value is not the text "null" and differs from the current
        // id. Otherwise, navigate only if needed.
        if (!l_2.b(u_2.Y(oldId), "null") && !l_2.b(u_2.Y(oldId), syraViaState2.actingAsId)) {
            this.reloadView.reload();
        } else {
            e3_2 currentPath = syraViaState2.currentPath;
            // Load currentPath only when the page is elsewhere, so an unchanged page is not loaded
            // a second time.
            if (!l_2.b(uri, Uri.parse((String) currentPath.getValue()))) {
                composeInteropWebView.loadUrl((String) currentPath.getValue());
            }
        }
    }
}
