/*
 * Holds the directories and exit-info provider used when validating and migrating background ANR
 * sessions, and loads the serialized State saved for a session directory. loadState prefers the
 * primary state file, falls back to the secondary one, and reads a single object from whichever
 * file exists.
 */
package anr.bgcheck;

import com.instabug.library.model.State;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;

import app.core2.SavingDirectory;
import app.core2.ScreenshotSavingDirectory;
import arrays.CoreUtils;
import cache.FileCache;
import core.Outcome;
import errors.ErrorLogger;
import exitinfo.InfoProvider;
import exitinfo.ReasonInfoProvider;
import internal.Checks;
import statepaths.StatePathHelper;

public final class CrashStateLoader {
    public final FileCache crashesCacheDir;
    /**
     * Source of process exit records that SessionValidator queries for each session.
     */
    public final InfoProvider insightsProvider;
    /**
     * Searched by TraceMigrator for a screenshot that matches the loaded State.
     */
    public final SavingDirectory reproScreenshotsDir;

    public CrashStateLoader(FileCache fileCache, ReasonInfoProvider reasonInfoProvider, ScreenshotSavingDirectory screenshotSavingDirectory) {
        Checks.checkParameter("crashesCacheDir", fileCache);
        Checks.checkParameter("reproScreenshotsDir", screenshotSavingDirectory);
        this.crashesCacheDir = fileCache;
        this.insightsProvider = reasonInfoProvider;
        this.reproScreenshotsDir = screenshotSavingDirectory;
    }

    /**
     * Returns null when neither state file exists, when the stored object is not a State, or when
     * opening or reading throws.
     */
    public static State loadState(File file) {
        Object result;
        File stateFile = StatePathHelper.Resolver.primaryFile(file);
        Object obj = null;
        if (!stateFile.exists()) {
            stateFile = null;
        }
        if (stateFile == null) {
            stateFile = StatePathHelper.Resolver.fallbackFile(file);
            if (!stateFile.exists()) {
                stateFile = null;
            }
        }
        if (stateFile != null) {
            try {
                ObjectInputStream objectInputStream = new ObjectInputStream(new FileInputStream(stateFile));
                try {
                    Object readObject = objectInputStream.readObject();
                    if (!(readObject instanceof State)) {
                        readObject = null;
                    }
                    result = (State) readObject;
                } catch (Throwable th) {
                    // Closes the stream before the error is rethrown to the outer catch, which
                    // turns it into a failure outcome.
                    CoreUtils.closeFinally(objectInputStream, th);
                    throw th;
                }
                CoreUtils.closeFinally(objectInputStream, null);
            } catch (Throwable th3) {
                result = ErrorLogger.createFailure(th3);
            }
            // A failure outcome is discarded, so callers only ever receive a State or null.
            if (!(result instanceof Outcome.Failure)) {
                obj = result;
            }
            return (State) obj;
        }
        return null;
    }
}
