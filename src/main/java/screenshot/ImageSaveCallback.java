/*
 * Completes a screenshot save. A failure is only logged under IBG-Core, while a saved image's Uri
 * is logged and then passed to the ScreenshotCallback when one is set.
 */
package screenshot;

import android.net.Uri;

import androidx.appcompat.widget.m_2;

import com.instabug.library.util.InstabugSDKLogger;
import com.instabug.library.util.BitmapUtils;

public final class ImageSaveCallback implements BitmapUtils.a_2 {

    public final ScreenshotButton.ScreenshotCallback callback;

    public ImageSaveCallback(ScreenshotButton.ScreenshotCallback callback) {
        this.callback = callback;
    }

    @Override
    public void b(Throwable e) {
        m_2.f(e, new StringBuilder("Error while saving screenshot"), "IBG-Core");
    }

    @Override
    public void d(Uri imageUri) {
        InstabugSDKLogger.v("IBG-Core", "Error while capturing screenshot" + imageUri.toString());
        if (callback != null) callback.onSuccess(imageUri);
    }
}
