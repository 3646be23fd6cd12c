/*
 * Runnable that hands photoUri to the object in captureListener.e, but only when the capture
 * succeeded and that field is set. Otherwise run does nothing. Every field is final, so the
 * outcome is fixed at construction.
 */
package app.ui.keyboard;

import android.net.Uri;

import com.instabug.library.util.BitmapUtils;

public final class UriNotifyTask implements Runnable {

    public final com.instabug.library.util.f_2 captureListener;

    public final boolean isSuccessful;

    public final Uri photoUri;

    public UriNotifyTask(com.instabug.library.util.f_2 captureListener, boolean isSuccessful, Uri photoUri) {
        this.captureListener = captureListener;
        this.isSuccessful = isSuccessful;
        this.photoUri = photoUri;
    }

    @Override
    public final void run() {
        if (this.isSuccessful) {
            BitmapUtils.a_2 callback = this.captureListener.e;
            if (callback != null) {
                callback.d(this.photoUri);
            }
        }
    }
}
