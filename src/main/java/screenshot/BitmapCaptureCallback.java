/*
 * Handles the outcome of a screenshot capture. On failure it notifies the button's callback, puts
 * the screenshot button back on the current activity and logs the error. On success it passes the
 * bitmap, the current activity and an ImageSaveCallback to an IO-pool task, and ImageSaveCallback
 * later delivers the saved Uri.
 */
package screenshot;

import android.app.Activity;
import android.graphics.Bitmap;

import androidx.appcompat.widget.m_2;

import com.instabug.library.util.threading.PoolProvider;
import app.fragment.ActivityHolder;
import com.instabug.library.util.b_2;

public final class BitmapCaptureCallback implements ActionHandler.ResultCallback {

    public final ScreenshotButton screenshotButton;
    public final ScreenshotButton.ScreenshotCallback callback;

    public BitmapCaptureCallback(
            ScreenshotButton screenshotButton, ScreenshotButton.ScreenshotCallback callback) {

        this.screenshotButton = screenshotButton;
        this.callback = callback;
    }

    @Override
    public void onError(Throwable e) {
        if (callback != null) {
            callback.onError();
        }
        // removeButton clears the attached flag only while the button still has a parent, and
        // addButton does nothing while attached is set.
        screenshotButton.removeButton();
        Activity activity = ActivityHolder.INSTANCE.getCurrentActivity();
        if (activity != null) {
            screenshotButton.addButton(activity);
        }

        m_2.f(e, new StringBuilder("Error while capturing screenshot"), "IBG-Core");
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        Activity activity = ActivityHolder.INSTANCE.getCurrentActivity();
        // With no current activity the bitmap is dropped and the callback gets neither result.
        if (activity != null) {
            ImageSaveCallback saveCallback = new ImageSaveCallback(callback);
            PoolProvider.submitIOTask(new b_2(activity, bitmap, saveCallback));
        }
    }
}
