/*
 * Routes the result of the initial screenshot capture to a CaptureCallbacks.Callback. On success,
 * if the application context is set, an IO task gets the activity, the bitmap and a
 * ScreenshotUriCallback wrapping the same callback, which reports the Uri or a failure later. With
 * no context nothing is reported. Errors call onFailure at once.
 */
package app.instabug.core;

import android.app.Activity;
import android.graphics.Bitmap;

import androidx.appcompat.widget.m_2;

import capture.ScreenshotCapture;
import com.instabug.library.util.threading.PoolProvider;
import com.instabug.library.Instabug;

public final class InitialScreenshotCallback implements ScreenshotCapture.ResultCallback {

    public final CaptureCallbacks.Callback callback;
    public final Activity activity;

    public InitialScreenshotCallback(Activity activity, CaptureCallbacks.Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        if (Instabug.getApplicationContext() != null) {
            PoolProvider.postIOTask(new com.instabug.library.util.b_2(
                    activity,
                    bitmap,
                    new ScreenshotUriCallback(callback)));
        }
    }

    @Override
    public void onError(Throwable error) {
        m_2.f(error, new StringBuilder("initial screenshot capturing got error: "), "IBG-Core");
        callback.onFailure();
    }
}
