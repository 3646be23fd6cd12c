/*
 * Runs a log upload for a fixed set of files and credentials on whatever thread executes it, and
 * hands the work to the owner's data manager.
 */
package app.sync2;

import b20.SdkLog;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.List;

public final class LogUploadTask implements Runnable {
    public final LogSyncController owner;
    public final String authUser;
    public final File[] files;
    public final String authKey;
    public final String appToken;

    public LogUploadTask(LogSyncController owner, File[] files, String authUser, String authKey,
                         String appToken) {
        this.owner = owner;
        this.files = files;
        this.authUser = authUser;
        this.authKey = authKey;
        this.appToken = appToken;
    }

    @Override
    public final void run() {
        // The manager is read when run executes, not at construction, and if it is null nothing is
        // uploaded.
        ExperimentDataManager client = owner.dataManager;
        if (client != null) {
            try {
                List list = Arrays.asList(files);
                client.uploadLogs(authUser, authKey, appToken, list);
            } catch (UnsupportedEncodingException e) {
                // Only the encoding failure is caught and logged as a warning; other exceptions
                // leave run.
                SdkLog.w("IBG-Core", "error while syncing logs", e);
            }
        }
    }
}
