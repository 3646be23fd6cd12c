/*
 * Runnable that records one user-tracking step for a lifecycle or dialog event on a screen. Unless
 * special mode is active, it stamps the step with the run time and builds a readable description
 * from the event and screen names. It then trims the owner's steps and appends the step to the
 * owner's target, reporting any failure as non-fatal.
 */
package app.fragment;

import app.instabug.core.SdkHelper;
import app.tracking.TrackingStep;
import app.webview.CompatUtils;

import java.util.List;

public final class StepRecordTask implements Runnable {

    public final TaskCallback owner;
    public final String eventName;
    public final String screenName;

    public StepRecordTask(TaskCallback owner, String eventName, String screenName) {
        this.owner = owner;
        this.eventName = eventName;
        this.screenName = screenName;
    }

    public void run() {
        // In special mode the task records nothing at all.
        if (!SdkHelper.isSpecialModeActive()) {
            final TaskCallback taskCallback = owner;

            final TrackingStep trackingStep = new TrackingStep();
            // The time is taken when the task runs, not when it was created.
            trackingStep.timestamp = System.currentTimeMillis();

            String str = eventName;
            trackingStep.eventName = str;
            StringBuilder b = new StringBuilder();
            // Example: event ACTIVITY_RESUMED with screen MainActivity gives "MainActivity was
            // resumed."; APPLICATION_CREATED shares the created text, and an unlisted event leaves
            // the description empty. A null event name throws NullPointerException in the string
            // switch.
            switch (str) {
                case "ACTIVITY_CREATED":
                case "APPLICATION_CREATED":
                    b.append(screenName).append(" was created.");
                    break;
                case "ACTIVITY_DESTROYED":
                    b.append(screenName).append(" was destroyed.");
                    break;
                case "ACTIVITY_RESUMED":
                    b.append(screenName).append(" was resumed.");
                    break;
                case "ACTIVITY_STARTED":
                    b.append(screenName).append(" was started.");
                    break;
                case "ACTIVITY_STOPPED":
                    b.append(screenName).append(" was stopped.");
                    break;
                case "OPEN_DIALOG":
                    b.append("In container ").append(screenName).append(": dialog ")
                            .append(screenName).append(" was displayed.");
                    break;
                case "ACTIVITY_PAUSED":
                    b.append(screenName).append(" was paused.");
                    break;
            }
            trackingStep.description = b.toString();
            trackingStep.screenName = screenName;
            trackingStep.extraData = null;
            trackingStep.extraInfo = null;

            // Trimming comes before the add, so this call's trimming never removes the new step.
            taskCallback.trimSteps();
            try {
                ((List) taskCallback.target).add(trackingStep);
            } catch (Exception e) {
                // A failed add, including a target that is not a List, is reported and the step is
                // dropped; no exception leaves run.
                CompatUtils.reportNonFatal("Error while adding step to userTracking steps", "IBG-Core", e);
            }
        }
    }
}
