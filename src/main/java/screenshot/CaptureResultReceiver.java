/*
 * Keeps the screen-capture permission result and routes capture outcomes to one callback.
 * handleResult stores the returned Intent, and requestCapture starts ScreenshotCaptureService with
 * that Intent as an extra. Results published on ScreenCaptureEventBus arrive in accept, which
 * forwards them to the callback saved by the latest requestCapture.
 */
package screenshot;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import analytics.tasks.DelayedResultTask;
import com.instabug.library.core.eventbus.ScreenCaptureEventBus;
import app.fragment.ActivityHolder;
import com.instabug.library.screenshot.ScreenshotCaptureService;
import consumers.ResultConsumer;
import results.CaptureResult;

@TargetApi(21)
public final class CaptureResultReceiver implements ResultConsumer {

    public static final CaptureResultReceiver INSTANCE = new CaptureResultReceiver();

    public Intent pendingIntent;
    public ActionHandler.ResultCallback callback;

    public CaptureResultReceiver() {
        // Subscribing here means INSTANCE receives bus events from the moment it is created.
        ScreenCaptureEventBus.getInstance().subscribe(this);
    }

    /**
     * Only RESULT_OK with non-null data is kept; any other result clears pendingIntent, so a later
     * requestCapture sends a null extra. With eventBus true and a callback, a DelayedResultTask is
     * posted 500 ms later on a Handler bound to the calling thread's Looper.
     */
    public void handleResult(int resultCode, Intent data, boolean eventBus, ActionHandler.ResultCallback callback) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            this.pendingIntent = data;
        } else {
            this.pendingIntent = null;
        }

        if (eventBus && callback != null) {
            new Handler().postDelayed(new DelayedResultTask(this, 3, callback), 500);
        }
    }

    @Override
    public void accept(Object event) {

        // A non-CaptureResult event throws ClassCastException. Codes other than 0 and 1, a missing
        // bitmap or error, and a missing callback are ignored.
        CaptureResult captureResult = (CaptureResult) event;
        if (callback != null) {
            switch (captureResult.code) {
                case 0:
                    if (captureResult.bitmap != null) {
                        callback.onSuccess(captureResult.bitmap);
                    }
                    break;
                case 1:
                    if (captureResult.error != null) {
                        callback.onError(captureResult.error);
                    }
                    break;
            }
        }
    }

    @SuppressLint("ERADICATE_PARAMETER_NOT_NULLABLE")
    public void requestCapture(ActionHandler.ResultCallback callback) {
        // The callback is stored even when no activity is current and no service is started.
        this.callback = callback;

        Context context = ActivityHolder.INSTANCE.getCurrentActivity();
        if (context != null) {
            Intent intent = new Intent(context, ScreenshotCaptureService.class);
            intent.putExtra("instabug.intent.extra.MEDIA_PROJ_INTENT", pendingIntent);
            context.startService(intent);
        }
    }
}
