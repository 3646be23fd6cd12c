/*
 * Concrete error callback whose cancel handler and connection-error handler are both empty, so
 * either event is ignored.
 */
package app.signin;

import android.content.DialogInterface;

import app.common.ConnectionResult;

public final class ErrorDialogFragment extends LifecycleErrorCallback {
    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    public void onConnectionError(ConnectionResult result, int code) {
    }
}
