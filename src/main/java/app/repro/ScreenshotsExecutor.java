/*
 * Routes screenshot capture requests to the shared CaptureRunner only while repro steps are on,
 * and answers each request directly otherwise, so no capture is started. When the steps state
 * changes and steps are off, it deletes the screenshot saving directory from disk. The toggle
 * reader it gives the base class maps a ReproProvider to its isModeTwo() value.
 */
package app.repro;

import androidx.annotation.NonNull;

import com.instabug.library.util.threading.OrderedExecutorService;
import app.core2.SavingDirectory;
import app.core2.ScreenshotSavingDirectory;
import events.ScreenshotEvent;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import screenshot.ActionHandler;
import screenshot.CaptureRunner;
import util.FileUtils;

import java.io.File;

public final class ScreenshotsExecutor extends ReproStepsProvider implements ScreenshotsDispatcher {
    public final SavingDirectory savingDirectory;
    /**
     * Always the CaptureRunner singleton; the constructor offers no way to pass in another
     * handler.
     */
    public final ActionHandler dispatcher;

    public ScreenshotsExecutor(@NonNull ScreenshotSavingDirectory savingDirectory, @NonNull OrderedExecutorService asyncTaskExecutor) {
        super(asyncTaskExecutor, "repro-screenshots-exec");
        CaptureRunner runner = CaptureRunner.INSTANCE;
        // Throws NullPointerException for a null savingDirectory before any field is assigned;
        // asyncTaskExecutor gets no such check here.
        Intrinsics.checkNotNullParameter(savingDirectory, "savingDirectory");
        this.dispatcher = runner;
        this.savingDirectory = savingDirectory;
    }

    @Override
    public void dispatch(@NonNull ScreenshotEvent screenshotEvent) {
        // When steps are off the event is still answered, with an com.instabug.library.visualusersteps.j result, so the caller's
        // callback always fires and never waits on a capture that won't run.
        if (!hasReproSteps()) {
            ((ActionHandler.ResultCallback) screenshotEvent.callback).onResult(new com.instabug.library.visualusersteps.j());
        } else {
            dispatcher.handle(screenshotEvent);
        }
    }

    @Override
    public Function1 getToggleReader() {
        return ScreenshotsProviderGetter.INSTANCE;
    }

    @Override
    public void onStepsChanged() {
        // Once capturing is off, drop any screenshots already saved
        if (!hasReproSteps()) {
            SavingDirectory savingDirectory = this.savingDirectory;
            File e = savingDirectory.getDirectory();
            // A null directory, or one not yet created on disk, leaves nothing to delete, so both
            // cases skip FileUtils.delete.
            if (e != null) {
                if (!e.exists()) {
                    e = null;
                }
                if (e != null) {
                    FileUtils.delete(e);
                }
            }
        }
    }
}
