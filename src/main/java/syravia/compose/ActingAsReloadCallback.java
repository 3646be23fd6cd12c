/*
 * Runs after actingAsId has been written and decides how to refresh. If an earlier id was stored
 * and differs from the state's initial URL, reloadView is reloaded. Otherwise the web view is sent
 * to the state's current path, but only when its URL does not already match.
 */
package syravia.compose;

import android.net.Uri;
import android.webkit.ValueCallback;

import nz.alrevia.feature.syravia.view.ComposeInteropWebView;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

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
        Intrinsics.checkNotNullParameter(composeInteropWebView, "$view");
        SyraViaState2 syraViaState2 = this.state;
        Intrinsics.checkNotNullParameter(syraViaState2, "$state");
        // getUrl can return null before any page has loaded. uri then stays null and never equals
        // the parsed current path, so the load happens.
        String url = composeInteropWebView.getUrl();
        if (url != null) {
            uri = Uri.parse(url);
        } else {
            uri = null;
        }
        String oldId = this.oldActingAsId;
        Intrinsics.checkNotNullExpressionValue(oldId, "oldActingAsId");
        // removeSurrounding strips one pair of JSON quotes. An old value of "abc" (quotes
        // included) with initial URL abc counts as unchanged, and a bare null means nothing was
        // stored before; both cases fall to the else branch.
        if (!Intrinsics.areEqual(StringsKt.removeSurrounding(oldId, "\""), "null") && !Intrinsics.areEqual(StringsKt.removeSurrounding(oldId, "\""), syraViaState2.getInitialUrl())) {
            this.reloadView.reload();
        } else {
            MutableState<String> currentPath = syraViaState2.getCurrentPath();
            // Compares parsed Uri objects rather than raw strings. A page at /a with current path
            // /b triggers loadUrl of /b, while equal URIs skip the load.
            if (!Intrinsics.areEqual(uri, Uri.parse(currentPath.getValue()))) {
                composeInteropWebView.loadUrl(currentPath.getValue());
            }
        }
    }
}
