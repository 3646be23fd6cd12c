package syravia.compose;

import android.webkit.ValueCallback;

import q20.l_2;

/**
 * Whatever value the script returns is ignored. Every callback just marks the wrapper state as
 * loading.
 */
public final class LoadingStateCallback implements ValueCallback<String> {
    public final WrapperWebViewClient viewModel;

    public LoadingStateCallback(WrapperWebViewClient webViewClient) {
        this.viewModel = webViewClient;
    }

    @Override
    public final void onReceiveValue(String str) {
        WrapperWebViewClient webViewClient = this.viewModel;
        l_2.g("this$0", webViewClient);
        webViewClient.state.loadState.setValue(WebViewLoadStatus.Loading);
    }
}
