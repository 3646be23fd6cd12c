/*
 * Runnable that uploads ANRs using the application context, logging instead of uploading when that
 * context is null and catching any Exception from the upload so it does not propagate out of run.
 */
package app.anr;

import com.instabug.library.Instabug;

import com.instabug.library.util.InstabugSDKLogger;

public final class AnrUploadTask implements Runnable {

    @Override
    public void run() {
        if (Instabug.getApplicationContext() != null) {
            try {
                AnrUploader.uploadAnrs(Instabug.getApplicationContext());
            } catch (Exception e) {
                InstabugSDKLogger.e("IBG-CR", "Error " + e.getMessage() + " occurred while uploading ANRs", e);
            }
        } else {
            InstabugSDKLogger.e("IBG-CR", "Couldn't upload ANRs due to null context");
        }
    }
}
