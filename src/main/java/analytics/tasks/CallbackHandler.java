/*
 * Acts as one callback object for several unrelated asynchronous operations, choosing a branch by
 * the mode fixed at construction. owner and state hold the objects that mode needs and are cast
 * back in each branch, so a mode paired with the wrong objects fails with a ClassCastException.
 * Results arrive through onSucceeded and onFailed, which route on to onFeatureRequestSynced and
 * onError. Mode 2 completes crash attachment uploads, mode 3 reports feature request sends, mode 4
 * reacts to video event errors, and other modes forward results to the logger callback of an
 * ExperimentDataManager owner.
 */
package analytics.tasks;

import android.content.ContentValues;
import android.content.Context;

import com.instabug.library.networkv2.RequestResponse;

import org.json.JSONException;

import actions.ActionRunnable;
import app.anr.Result;
import com.instabug.library.util.threading.PoolProvider;
import app.encoder.Encoder;
import app.fragment.RootScreenContainer;
import app.repro.StepsRecorder;
import app.sync2.ExperimentDataManager;
import app.timeline.FeatureInfo;
import log.level.CrashReport;
import com.instabug.library.util.InstabugSDKLogger;
import nullsafety.NullChecks;
import recording.RecordingSession;
import recording.VideoEvent;
import requests.BugRequest;
import storage.CrashStore;
import sync.CrashSync;

public final class CallbackHandler implements BugRequest.ResponseCallback, Encoder.Listener {
    /**
     * Selects the branch in every callback method; the dedicated constructors fix it to 0, 2 or 6,
     * while the first constructor accepts any value.
     */
    public final int mode;
    /**
     * The only non-final field; the ActivityTracker constructor leaves it null.
     */
    public Object state;
    public final Object owner;

    public CallbackHandler(Object owner, int mode, Object state) {
        this.mode = mode;
        this.owner = owner;
        this.state = state;
    }

    /**
     * Mode 0 with no state; TimedCallbackRunnable later reads owner back as an ActivityTracker.
     */
    public CallbackHandler(ActivityTracker tracker) {
        this.mode = 0;
        this.owner = tracker;
    }

    public CallbackHandler(Context context, CrashReport crash) {
        this.mode = 2;
        this.state = crash;
        this.owner = context;
    }

    /**
     * Both arguments are checked by name before storing; note that root goes into state and the
     * captor into owner, the reverse of their parameter order.
     */
    public CallbackHandler(RootScreenContainer root, StepsRecorder reproStepsCaptor) {
        this.mode = 6;
        NullChecks.checkParameter("root", root);
        NullChecks.checkParameter("reproStepsCaptor", reproStepsCaptor);
        this.state = root;
        this.owner = reproStepsCaptor;
    }

    @Override
    public final void onFailed(Object result) {
        // In mode 2 the failure result is cast and then dropped; mode 3 and all other modes treat
        // the result as a Throwable and hand it to onError.
        int mode = this.mode;
        switch (mode) {
            case 2: {
                CrashReport crash = (CrashReport) result;
                return;
            }
            case 3:
                this.onError((Throwable) result);
                return;
            default:
                this.onError((Throwable) result);
                return;
        }
    }

    @Override
    public final void onSucceeded(Object result) throws JSONException {
        // Modes 2 and 3 expect a Boolean result. Other modes ignore the response itself and
        // forward the string value of the BugRequest's lastResult, only when both that result and
        // the logger callback exist.
        int mode = this.mode;
        switch (mode) {
            case 2:
                this.onFeatureRequestSynced((Boolean) result);
                return;
            case 3:
                this.onFeatureRequestSynced((Boolean) result);
                return;
            default: {
                RequestResponse response = (RequestResponse) result;
                Result lastResult = ((BugRequest) this.state).lastResult;
                if (lastResult != null) {
                    String value = (String) lastResult.value;
                    BugRequest.ResponseCallback callback = (BugRequest.ResponseCallback) ((ExperimentDataManager) this.owner).logger;
                    if (callback != null) {
                        callback.onSucceeded(value);
                    }
                }
                return;
            }
        }
    }

    @Override
    public final void onError(Throwable error) {
        int mode = this.mode;
        Object owner = this.owner;
        switch (mode) {
            case 3:
                InstabugSDKLogger.w("IBG-FR", "Something went wrong while sending featureRequest: " + (FeatureInfo) this.state, error);
                // After logging, the follow-up runs on the IO pool as a CallbackTask in mode 1
                // that holds this handler.
                PoolProvider.postIOTask(new CallbackTask(1, this));
                return;
            case 4:
                // Only events of type 1 stop the recording's video task; any other type, or a
                // missing task, leaves it alone.
                if (((VideoEvent) this.state).type == 1) {
                    com.instabug.library.internal.video.d_2 videoTask = ((RecordingSession) owner).controller.videoTask;
                    if (videoTask != null) {
                        videoTask.c();
                    }
                }
                return;
            default: {
                // Errors reach the owner's logger callback only when one is set; otherwise they
                // are dropped.
                BugRequest.ResponseCallback callback = (BugRequest.ResponseCallback) ((ExperimentDataManager) owner).logger;
                if (callback != null) {
                    callback.onFailed(error);
                }
                return;
            }
        }
    }

    /**
     * Start and progress notifications need no action in any mode.
     */
    @Override
    public final void onStart() {
    }

    @Override
    public final void onProgress(long value) {
    }

    /**
     * Mode 2 marks the crash as ready for attachment upload, both in memory as state 3 and in
     * storage under the matching text label, and then syncs it. Every other mode logs success and
     * queues an ActionRunnable in mode 5 on the IO pool.
     */
    public final void onFeatureRequestSynced(Boolean synced) {
        int mode = this.mode;
        switch (mode) {
            case 2: {
                ((CrashReport) this.state).crashState = 3;
                ContentValues values = new ContentValues();
                values.put("crash_state", "ATTACHMENTS_READY_TO_BE_UPLOADED");
                String id = ((CrashReport) this.state).id;
                // With no id there is no stored row to update, but the sync below still runs.
                if (id != null) {
                    CrashStore.update(id, values);
                }
                try {
                    CrashSync.sync((CrashReport) this.state);
                } catch (JSONException e) {
                    // a failure here is ignored
                }
                return;
            }
            default:
                InstabugSDKLogger.d("IBG-FR", "featureRequest synced successfully");
                PoolProvider.postIOTask(new ActionRunnable(5, this));
                return;
        }
    }
}
