/*
 * Takes the string result of an earlier evaluateJavascript call and writes the state's initial URL
 * into localStorage under actingAsId. It then passes the received value on, as the previous id, to
 * ActingAsReloadCallback, which runs once the write completes and decides how to refresh.
 */
package syravia.compose;

import android.webkit.ValueCallback;

import nz.alrevia.feature.syravia.view.ComposeInteropWebView;

import kotlin.jvm.internal.Intrinsics;

public final class ActingAsIdCallback implements ValueCallback<String> {
    public final ComposeInteropWebView reloadView;
    public final SyraViaState2 state;
    public final ComposeInteropWebView webView;

    public ActingAsIdCallback(ComposeInteropWebView composeInteropWebView, SyraViaState2 syraViaState2, ComposeInteropWebView composeInteropWebView2) {
        this.webView = composeInteropWebView;
        this.state = syraViaState2;
        this.reloadView = composeInteropWebView2;
    }

    @Override
    public final void onReceiveValue(String str) {
        ComposeInteropWebView composeInteropWebView = this.webView;
        // Throws if the view or the state is null, before any script runs.
        Intrinsics.checkNotNullParameter(composeInteropWebView, "$view");
        SyraViaState2 syraViaState2 = this.state;
        Intrinsics.checkNotNullParameter(syraViaState2, "$state");
        // str is handed on unchanged. evaluateJavascript reports results JSON-encoded, so it may
        // carry surrounding quotes or be the text null.
        composeInteropWebView.evaluateJavascript(
                "window.localStorage.setItem('actingAsId', \"" + syraViaState2.getInitialUrl() + "\")",
                new ActingAsReloadCallback(str, syraViaState2, composeInteropWebView, this.reloadView));
    }
}
