/*
 * Runnable that sets up the saving of one captured step bitmap. It takes the target directory from
 * the data processor, names the files with the prefix "step" plus the step id, and wraps the
 * activity, engine and step in a BitmapSavedCallback before posting the save to the IO pool.
 */
package app.repro;

import android.app.Activity;
import android.graphics.Bitmap;

import java.io.File;

import com.instabug.library.util.threading.PoolProvider;
import app.media.BitmapSavedCallback;
import app.services.ServiceLocator;
import com.instabug.library.util.InstabugSDKLogger;

public final class BitmapSaveTask implements Runnable {

    public final StepsRecordingEngine handler;
    public final StepType step;
    public final Bitmap bitmap;
    public final Activity activity;

    public BitmapSaveTask(StepsRecordingEngine handler, StepType step, Bitmap bitmap, Activity activity) {
        this.handler = handler;
        this.step = step;
        this.bitmap = bitmap;
        this.activity = activity;
    }

    @Override
    public final void run() {
        InstabugSDKLogger.d("IBG-Core", "Saving bitmap for user step step" + step.id);
        File file = ServiceLocator.getDataProcessor().getDirectory();
        // For a step whose id is 7 the prefix is "step7", the same form that appears in the log
        // line above.
        String prefix = "step" + step.id;
        BitmapSavedCallback callback = new BitmapSavedCallback(activity, handler, step);

        // The save is handed to the PoolProvider IO pool, and the callback receives the outcome for this
        // activity, engine and step.
        PoolProvider.postIOTask(new com.instabug.library.util.a_2(bitmap, callback, file, prefix));
    }
}
