package syravia.compose;

import android.webkit.ValueCallback;

import nz.alrevia.feature.syravia.view.ComposeInteropWebView;

import q20.l_2;

import rv.n_2;

/**
 * The incoming value becomes the previous acting-as id. This callback writes the state's current
 * id into the page's local storage.
 */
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
        l_2.g("$view", composeInteropWebView);
        SyraViaState2 syraViaState2 = this.state;
        l_2.g("$state", syraViaState2);
        // The received value is passed on unchanged. This lets the next step compare the previous
        // and current ids after the write has finished.
        composeInteropWebView.evaluateJavascript(
                n_2.a(new StringBuilder("window.localStorage.setItem('actingAsId', \""), syraViaState2.actingAsId, "\")"),
                new ActingAsReloadCallback(str, syraViaState2, composeInteropWebView, this.reloadView));
    }
}
