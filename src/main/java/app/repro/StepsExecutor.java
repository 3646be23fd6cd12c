/*
 * Wraps a StepsRecordingApi and forwards each recording call to it only while hasReproSteps() is
 * true; otherwise the call returns with no effect. clear, reset and getCurrentStep go through
 * regardless of that state, and getSteps hands back a fresh empty list when steps are off. When
 * the state changes and steps are off, it clears and then resets the delegate. Its toggle reader
 * maps a ReproProvider to isModeOne().
 */
package app.repro;

import androidx.annotation.NonNull;

import com.instabug.library.util.threading.OrderedExecutorService;
import kotlin.jvm.functions.Function1;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class StepsExecutor extends ReproStepsProvider implements StepsRecorder {
    public final StepsRecordingApi delegate;

    public StepsExecutor(@NonNull StepsRecordingEngine stepsRecordingEngine, @NonNull OrderedExecutorService asyncTaskExecutor) {
        super(asyncTaskExecutor, "repro-steps-exec");
        // The StepsRecordingEngine is kept through its StepsRecordingApi type; unlike
        // ScreenshotsExecutor, no explicit null check is made.
        this.delegate = stepsRecordingEngine;
    }

    @Override
    public void addScreenshot(@NonNull String screenshotUri) {
        if (!hasReproSteps()) {
            return;
        }
        delegate.addScreenshot(screenshotUri);
    }

    @Override
    public void attachActivity(@NonNull WeakReference activityWeakReference) {
        if (!hasReproSteps()) {
            return;
        }
        delegate.attachActivity(activityWeakReference);
    }

    @Override
    public void addStep(@NonNull StepType stepType, @NonNull String stepType2, @NonNull String title, @NonNull String description, @NonNull String screenshotUri) {
        if (!hasReproSteps()) {
            return;
        }
        delegate.addStep(stepType, stepType2, title, description, screenshotUri);
    }

    @Override
    public void recordStep(@NonNull String title, @NonNull String type, @NonNull String controllerName) {
        if (!hasReproSteps()) {
            return;
        }
        this.delegate.recordStep(title, type, controllerName);
    }

    @Override
    public void setEnabled(boolean enable) {
        if (!hasReproSteps()) {
            return;
        }
        delegate.setEnabled(enable);
    }

    @Override
    public void start() {
        if (!hasReproSteps()) {
            return;
        }
        delegate.start();
    }

    @Override
    public void stop() {
        if (!hasReproSteps()) {
            return;
        }
        delegate.stop();
    }

    @Override
    public void flush() {
        if (!hasReproSteps()) {
            return;
        }
        delegate.flush();
    }

    @Override
    public void trackViews(@NonNull android.view.View view, @NonNull android.view.View view2) {
        if (!hasReproSteps()) {
            return;
        }
        delegate.trackViews(view, view2);
    }

    @Override
    public void pause() {
        if (!hasReproSteps()) {
            return;
        }
        delegate.pause();
    }

    @Override
    public void clear() {
        // Not gated, so recorded state can still be wiped after steps are turned off, as
        // onStepsChanged relies on.
        delegate.clear();
    }

    @Override
    public void reset() {
        delegate.reset();
    }

    @NonNull
    @Override
    public StepType getCurrentStep() {
        // Ungated: the delegate's current step comes back even while steps are off.
        return delegate.getCurrentStep();
    }

    @NonNull
    @Override
    public ArrayList getSteps() {
        if (!hasReproSteps()) {
            // A new list on each call, so changes a caller makes to it never reach the delegate;
            // with steps on, the delegate's list is returned as is.
            return new ArrayList();
        }
        return delegate.getSteps();
    }

    @Override
    public Function1 getToggleReader() {
        return StepsProviderGetter.INSTANCE;
    }

    @Override
    public void onStepsChanged() {
        if (!hasReproSteps()) {
            StepsRecordingApi recorder = this.delegate;
            // Clear runs before reset; both calls bypass the gate, which would otherwise block
            // nothing here since they are ungated.
            recorder.clear();
            recorder.reset();
        }
    }
}
