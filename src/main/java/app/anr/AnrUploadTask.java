package app.anr;

import app.core2.ContextProvider;

import logging.InstabugLog;

public final class AnrUploadTask implements Runnable {

    @Override
    public void run() {
        if (ContextProvider.getContext() != null) {
            try {
                AnrUploader.uploadAnrs(ContextProvider.getContext());
            } catch (Exception e) {
                InstabugLog.logException("IBG-CR", "Error " + e.getMessage() + " occurred while uploading ANRs", e);
            }
        } else {
            InstabugLog.logError("IBG-CR", "Couldn't upload ANRs due to null context");
        }
    }
}
