package app.anr;

import com.instabug.library.Instabug;

import logging.InstabugLog;

public final class AnrUploadTask implements Runnable {

    @Override
    public void run() {
        if (Instabug.getApplicationContext() != null) {
            try {
                AnrUploader.uploadAnrs(Instabug.getApplicationContext());
            } catch (Exception e) {
                InstabugLog.logException("IBG-CR", "Error " + e.getMessage() + " occurred while uploading ANRs", e);
            }
        } else {
            InstabugLog.logError("IBG-CR", "Couldn't upload ANRs due to null context");
        }
    }
}
