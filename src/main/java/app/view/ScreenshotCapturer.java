package app.view;

import android.app.Activity;

import com.instabug.library.screenshot.ScreenshotCaptor;

/**
 * Takes a screenshot of an activity and reports either a bitmap or an error to the callback.
 */
public interface ScreenshotCapturer {

    /**
     * Captures a screenshot of the activity and passes the result to the callback.
     *
     * @param activity the activity to be captured
     * @param callback callback to be executed on completion of capturing
     * */
    void capture(Activity activity, ScreenshotCaptor.CapturingCallback callback);
}
