/*
 * Bridges the bitmap-saving result back to the capture callback. d hands the saved Uri to
 * onSuccess, while b passes the error to m_2.f with the same prefix and tag as
 * InitialScreenshotCallback, then calls onFailure.
 */
package app.instabug.core;

import android.net.Uri;

import androidx.appcompat.widget.m_2;

import com.instabug.library.util.BitmapUtils;

public final class ScreenshotUriCallback implements BitmapUtils.a_2 {

    public final CaptureCallbacks.Callback callback;

    public ScreenshotUriCallback(CaptureCallbacks.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void d(Uri uri) {
        callback.onSuccess(uri);
    }

    @Override
    public void b(Throwable error) {
        m_2.f(error, new StringBuilder("initial screenshot capturing got error: "), "IBG-Core");
        callback.onFailure();
    }
}
