/*
 * Lifecycle callback that also listens for dialog cancellation and requires subclasses to handle a
 * connection result with an integer code.
 */
package app.signin;

import android.content.DialogInterface;

import app.common.ConnectionResult;
import com.google.android.gms.common.api.internal.LifecycleCallback;

public abstract class LifecycleErrorCallback extends LifecycleCallback implements DialogInterface.OnCancelListener {
    public abstract void onConnectionError(ConnectionResult result, int code);
}
