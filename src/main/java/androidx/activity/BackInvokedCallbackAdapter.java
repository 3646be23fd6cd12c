/*
 * Wraps an action as a platform back-invoked callback, so each back gesture delivered by the
 * system runs the stored action once.
 */
package androidx.activity;

import android.window.OnBackInvokedCallback;

public final class BackInvokedCallbackAdapter implements OnBackInvokedCallback {
    public final functions.Action callback;

    public BackInvokedCallbackAdapter(functions.Action action) {
        this.callback = action;
    }

    @Override
    public final void onBackInvoked() {
        functions.Action action = this.callback;
        checks.NullChecks.checkNotNullParameter("$onBackInvoked", action);
        action.invoke();
    }
}
