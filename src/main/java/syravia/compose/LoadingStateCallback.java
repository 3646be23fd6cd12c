/*
 * Ignores the script result and sets the wrapper client's loadState to Loading, so observers of
 * that state see a load in progress once the evaluated script returns.
 */
package syravia.compose;

import android.webkit.ValueCallback;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingStateCallback implements ValueCallback<String> {
    public final WrapperWebViewClient viewModel;

    public LoadingStateCallback(WrapperWebViewClient webViewClient) {
        this.viewModel = webViewClient;
    }

    @Override
    public final void onReceiveValue(String str) {
        WrapperWebViewClient webViewClient = this.viewModel;
        Intrinsics.checkNotNullParameter(webViewClient, "this$0");
        webViewClient.getState().getLoadState().setValue(WebViewLoadStatus.Loading);
    }
}
