/*
 * Packs several unrelated callbacks into one class and picks the behaviour by kind, with owner and
 * payload holding whatever that kind needs. Kind 1 handles a bug attachment upload: on success it
 * deletes the bug's state file, and on an IOException it turns off bug sync. Kind 2 handles a
 * diagnostics sync: it records the sync time, notifies the non-fatals listener and passes the sent
 * SDK events and custom traces on. The default branch treats a response as a crash upload and
 * stores the returned crash id. Kind 3, built from an NpsView, answers accessibility queries for
 * that view's score cells.
 */
package app.feedback;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import actions.SwitchingAction;

import instabug.analytics.SdkEvent;

import lorrarel.CrashReporting;

import app.anr.AnrUploadCallbacks;
import app.trace.TraceStore;
import app.ui.keyboard.AccessibilityAnnouncer;

import bugmodel.Bug;

import bugstate.BugStateHelper;

import bugsync.BugsSyncState;

import kotlin.collections.CollectionsKt;

import com.instabug.library.networkv2.NetworkManager;
import com.instabug.library.networkv2.RequestResponse;
import com.instabug.library.util.TaskDebouncer;

import crashcache.CrashesLocator;

import crashes.CrashesRepository;

import crashmodel.Crash;

import crashupload.CrashUploadHandler;
import crashupload.UploadLimiter;

import di.ServiceRegistry;

import features.FeaturesModel;

import issues.IssueReporter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.instabug.library.util.InstabugSDKLogger;

import network.BugRequest;
import network.RequestParameter;

import nonfatals.NonFatalsLocator;

import nonfatalsync.NonFatalsSyncListener;

import nps.NpsScoreListener;
import nps.NpsView;
import nps.VirtualViewProvider;

import npstext.NpsDescriptions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

import registry.SdkRegistry;

import settings.AppTheme;
import settings.SessionManager;

import sync.SynchronizationManagerImpl;

import syncservice.SyncServiceLocator;

import tasks.MultiTaskRunnable;

import traces.CustomTrace;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import kotlin.ranges.IntRange;

import kotlin.text.StringsKt;

public final class MultiTaskCallback implements BugRequest.ResponseCallback, VirtualViewProvider {

    public static volatile MultiTaskCallback instance;

    // Selects which of the callbacks below this instance serves.
    public final int kind;
    /**
     * Depends on kind: the Bug for kind 1, the sent request parameter list for kind 2, the
     * uploaded Crash on the default path, and the NpsView itself for kind 3.
     */
    public final Object payload;
    /**
     * Depends on kind: a Context for kind 1, an AnrUploadCallbacks that may be null for kind 2, a
     * CrashesRepository on the default path, and the NpsView for kind 3.
     */
    public final Object owner;

    /**
     * The first argument becomes owner and the third becomes payload, which is the reverse of the
     * field order.
     */
    public MultiTaskCallback(Object obj, int i, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.payload = obj2;
    }

    /**
     * Builds a GET request for the features endpoint.
     */
    public static BugRequest buildFeaturesRequest() {
        BugRequest.Builder builder = new BugRequest.Builder();
        builder.endpoint = "/features";
        builder.action = new SwitchingAction(5);
        builder.method = "GET";
        AppTheme.getInstance().getClass();
        FeaturesModel featuresState = AppTheme.getFeaturesModel();
        // If-Match is added only when a features model is stored and it has an etag, so a fetch
        // with no cached model goes out without the header.
        if (featuresState != null) {
            String etag = featuresState.etag;
            if (etag != null) {
                builder.addHeader(new RequestParameter<>("If-Match", etag));
            }
        }
        return builder.build();
    }

    @Override
    public final List getVirtualViewIds() {
        // IntRange is inclusive, so the ids run from 0 through 10, which is eleven cells, one per
        // score.
        return CollectionsKt.Z0(new IntRange(0, 10));
    }

    @Override
    public final void populateNodeForVirtualView(int i, AccessibilityNodeInfoCompat node) {
        node.r(getContentDescription(i));
        NpsView npsView = (NpsView) this.owner;
        int top = (int) Math.floor(npsView.viewSize / 1.7);
        // The cell rectangle is copied so that raising its top does not change the rectangle
        // stored in scoreRects. For example, a viewSize of 340 gives a top of floor(340 / 1.7) =
        // 200.
        Rect rect = new Rect((Rect) npsView.scoreRects.get(i));
        rect.top = top;
        node.i(rect);
    }

    @Override
    public final void onFailure(Object obj) {
        // Every branch only forwards the throwable to handleError, which does the kind-specific
        // work.
        switch (this.kind) {
            case 1:
                handleError((Throwable) obj);
                return;
            case 2:
                handleError((Throwable) obj);
                return;
            default:
                Throwable th = (Throwable) obj;
                handleError(th);
                return;
        }
    }

    @Override
    public final int getVirtualViewAt(float x, float y) {
        NpsView npsView = (NpsView) this.owner;
        ArrayList rects = npsView.scoreRects;
        // The point is truncated to ints, the cells are scanned in index order, null entries are
        // skipped, and the first cell that contains the point wins.
        for (int i = 0; i < rects.size(); i++) {
            Rect rect = (Rect) rects.get(i);
            if (rect != null && rect.contains((int) x, (int) y)) {
                return i;
            }
        }
        // Integer.MIN_VALUE marks a point outside every score cell.
        return Integer.MIN_VALUE;
    }

    /**
     * onResponse reaches this method for kind 2 and for the default path. A JSONException raised
     * inside is rethrown unchecked through sneakyThrow.
     */
    public final void handleResponse(RequestResponse response) {
        try {
            switch (this.kind) {
                case 2: {
                    AnrUploadCallbacks anrUploadCallbacks = (AnrUploadCallbacks) this.owner;
                    // With no owner, the whole kind-2 success handling does nothing.
                    if (anrUploadCallbacks == null) {
                        return;
                    }
                    List<RequestParameter> requestParameters = (List) this.payload;
                    Intrinsics.g("requestParameters", requestParameters);

                    InstabugSDKLogger.d("IBG-Core", "Diagnostics synced successfully");
                    ((ServiceRegistry) anrUploadCallbacks.serviceRegistry).getClass();
                    AppTheme.getInstance();
                    // The timestamp is written only when both SessionManager and its editor exist.
                    // apply() persists it asynchronously.
                    long currentTimeMillis = System.currentTimeMillis();
                    if (SessionManager.getInstance() != null) {
                        SharedPreferences.Editor sharedPreferencesEditor = SessionManager.getInstance().editor;
                        if (sharedPreferencesEditor != null) {
                            sharedPreferencesEditor.putLong("ib_non_fatals_last_sync", currentTimeMillis).apply();
                        }
                    }
                    // The listener is told about the sync after the new sync time has been stored.
                    NonFatalsSyncListener listener = NonFatalsLocator.getSyncListener();
                    if (listener != null) {
                        listener.onSynced();
                    }
                    SynchronizationManagerImpl synchronizationManager =
                            SyncServiceLocator.INSTANCE.getSynchronizationManager();

                    // Only the first parameter keyed "sdk_events" is used; any later duplicate is
                    // ignored.
                    Object param1 = null;
                    Iterator it = requestParameters.iterator();
                    while (it.hasNext()) {
                        Object obj = it.next();
                        if (Intrinsics.b(((RequestParameter) obj).key, "sdk_events")) {
                            param1 = obj;
                            break;
                        }
                    }
                    RequestParameter eventsParam = (RequestParameter) param1;
                    if (eventsParam != null) {
                        // A value that is not a JSONArray leaves the events list empty, but that
                        // empty list is still submitted below.
                        JSONArray jsonArray = eventsParam.value instanceof JSONArray ? (JSONArray) eventsParam.value : null;
                        ArrayList<SdkEvent> events = new ArrayList<>();
                        if (jsonArray != null) {
                            int length = jsonArray.length();
                            int i = 0;
                            while (i < length) {
                                int i2 = i + 1;
                                // getJSONObject throws JSONException for an element that is not an
                                // object, and that exception ends the whole handler through
                                // sneakyThrow.
                                JSONObject it2 = jsonArray.getJSONObject(i);
                                SdkEvent event = null;
                                if (it2 != null) {
                                    String key = it2.optString("key", "");
                                    Intrinsics.f("optString(EVENT_KEY_KEY, \"\")", key);
                                    int count = it2.optInt("count", 0);
                                    event = new SdkEvent(key, count);
                                    // An entry is kept only when count > 0 and StringsKt.w(key) is
                                    // false. A missing count defaults to 0, so {"key":"x"} is
                                    // dropped.
                                    if (!StringsKt.w(key) && count > 0) {
                                    } else {
                                        event = null;
                                    }
                                }
                                if (event != null) {
                                    events.add(event);
                                }
                                i = i2;
                            }
                        }
                        // The collected events go with the synchronization manager to its
                        // executor, so they are processed off this callback's thread. This happens
                        // only when an sdk_events parameter was found.
                        SynchronizationManagerImpl.getExecutor().execute(new MultiTaskRunnable(synchronizationManager, 6, events));
                    }

                    TraceStore store = SdkRegistry.getTraceStore();
                    Object param2 = null;
                    Iterator it2 = requestParameters.iterator();
                    while (it2.hasNext()) {
                        Object obj = it2.next();
                        if (Intrinsics.b(((RequestParameter) obj).key, "custom_traces")) {
                            param2 = obj;
                            break;
                        }
                    }
                    RequestParameter tracesParam = (RequestParameter) param2;
                    Object value = tracesParam == null ? null : tracesParam.value;
                    // Custom traces are read only when the "custom_traces" value is a JSONObject.
                    // Its "tl" array holds one object per trace.
                    JSONObject jsonObject = value instanceof JSONObject ? (JSONObject) value : null;
                    List<CustomTrace> allTraces = null;
                    if (jsonObject != null) {
                        JSONArray traceArray = jsonObject.optJSONArray("tl");
                        if (traceArray != null) {
                            ArrayList<CustomTrace> traces = new ArrayList<>();
                            allTraces = traces;
                            int traceLength = traceArray.length();
                            int k = 0;
                            while (k < traceLength) {
                                int i2 = k + 1;
                                JSONObject trace2 = traceArray.getJSONObject(k);
                                Intrinsics.f("it.getJSONObject(i)", trace2);
                                // Each trace defaults to an empty name, a start of 0 and a
                                // duration of -1 when its n, st or dmus key is missing.
                                String name = trace2.optString("n", "");
                                long startTime = trace2.optLong("st", 0L);
                                long duration = trace2.optLong("dmus", -1L);
                                Intrinsics.f("optString(CustomTracesMappingKeys.NAME, \"\")", name);
                                traces.add(new CustomTrace(0L, name, duration, false, false, startTime, 237));
                                k = i2;
                            }
                        }
                    }
                    // saveEntries receives null when the parameter, its object or its tl array is
                    // missing, and an empty list when tl has no entries.
                    store.saveEntries(allTraces);
                    return;
                }
                default: {
                    // The default path treats owner as a CrashesRepository and payload as the
                    // uploaded Crash.
                    CrashesRepository repository = (CrashesRepository) this.owner;
                    CrashUploadHandler uploadHandler = (CrashUploadHandler) repository.uploadHandler.getValue();
                    UploadLimiter localRepo = uploadHandler.limiter;
                    // The upload limiter's last request time and request count are reset on every
                    // successful response, even when no crash id can be read from the body.
                    localRepo.setLastRequestTime(0L);
                    localRepo.setRequestCount(0);

                    String crashId = null;
                    if (response != null) {
                        Object body = response.getResponseBody();
                        if (body != null) {
                            Object result;
                            try {
                                // The body is cast to String and its "id" field is read. A
                                // non-String body or a missing id ends up in the catch below
                                // instead of being thrown.
                                JSONObject jSONObject = new JSONObject((String) body);

                                result = jSONObject.getString("id");
                            } catch (Throwable th) {
                                result = hj.b_2.m(th);
                            }

                            Throwable failure = kotlin.Result.a(result);
                            if (failure == null) {
                                crashId = (String) result;
                            } else {
                                // When the id cannot be read, the failure is logged and reported,
                                // and the crash is left unchanged.
                                InstabugSDKLogger.e("IBG-CR", "Failed to extract crash id", failure);
                                CrashReporting.reportNonFatal(0, "Failed to extract crash id", failure);
                                crashId = null;
                            }
                        }
                    }

                    // The crash gets its id and state 2, the cache is updated, and only then is
                    // the repository told that the upload finished.
                    if (crashId != null) {
                        Crash uploadedCrash = (Crash) this.payload;
                        uploadedCrash.crashId = crashId;
                        uploadedCrash.crashState = 2;
                        CrashesLocator.INSTANCE.getCacheManager().update(uploadedCrash);
                        repository.onCrashUploaded(uploadedCrash);
                    }
                    return;
                }
            }
        } catch (JSONException exception) {
            throw sneakyThrow(exception);
        }
    }

    public final void handleError(Throwable th) {
        switch (this.kind) {
            // The bug-attachment error is always logged and reported. Only an IOException clears
            // the static sync flag, which stops later bug syncing.
            case 1: {
                InstabugSDKLogger.d("IBG-BR", "Something went wrong while uploading bug attachments");
                IssueReporter.INSTANCE.report(new Exception("Something went wrong while uploading bug attachments"));
                BugsSyncState syncState = BugsSyncState.INSTANCE;
                if (th instanceof IOException) {
                    BugsSyncState.isSyncEnabled = false;
                }
                return;
            }
            case 2:
                Throwable th2 = th;
                Intrinsics.g("error", th2);
                // Kind 2 only logs the error, and does so only when an owner is present.
                AnrUploadCallbacks anrUploadCallbacks = (AnrUploadCallbacks) this.owner;
                if (anrUploadCallbacks == null) {
                    return;
                }
                InstabugSDKLogger.e("IBG-Core", "Something went wrong while syncing Diagnostics", th2);
                return;
            default:
                Throwable th3 = th;
                // A null throwable is ignored. Otherwise handleFailure is tried first, and the
                // termination error is logged only when it returns false.
                if (th3 != null && !((CrashUploadHandler) ((CrashesRepository) this.owner).uploadHandler.getValue())
                        .handleFailure((Crash) this.payload, th3)) {
                    InstabugSDKLogger.e("IBG-CR", "Failed to report termination", th3);
                    return;
                }
                return;
        }
    }

    public final String getContentDescription(int i) {
        // The description is the score index, a space and the selection-state text. For example,
        // cell 7 while the current score is 7 gives "7 " followed by the selected-state string.
        StringBuilder builder = new StringBuilder().append(i).append(' ');
        NpsView npsView = (NpsView) this.owner;
        Resources resources = npsView.getResources();
        return builder.append(NpsDescriptions.getSelectionState(resources, i == npsView.getScore())).toString();
    }

    @Override
    public final void onResponse(Object obj) {
        switch (this.kind) {
            case 1: {
                InstabugSDKLogger.d("IBG-BR", "Bug attachments uploaded successfully");
                // In kind 1 the response object is ignored. The bug's state file is deleted when
                // the context is present; otherwise a warning naming the bug id is logged.
                Context context = (Context) this.owner;
                Object bug = this.payload;
                if (context != null) {
                    BugStateHelper.deleteStateFile((Bug) bug, context);
                } else {
                    InstabugSDKLogger.w("IBG-BR",
                            "unable to delete state file for Bug with id: " + ((Bug) bug).id
                            + " due to null context reference");
                }
                return;
            }
            case 2:
                handleResponse((RequestResponse) obj);
                return;
            default:
                handleResponse((RequestResponse) obj);
                return;
        }
    }

    public MultiTaskCallback(NpsView npsView) {
        // owner and payload are both the NpsView, so getHostView returns that same view.
        this.kind = 3;
        this.owner = npsView;
        this.payload = npsView;
    }

    @Override
    public final void onVirtualViewClicked(int i) {
        NpsView npsView = (NpsView) this.owner;
        npsView.setScore(i);
        NpsScoreListener scoreListener = npsView.scoreListener;
        if (scoreListener != null) {
            // The listener receives selectedScore as it stands after setScore, not the raw index
            // i.
            scoreListener.onScoreChanged(npsView.selectedScore);
        }
        // Announcing the new description lets accessibility users hear the selection change.
        AccessibilityAnnouncer.announce(getContentDescription(i));
    }

    public MultiTaskCallback() {
        // Kind 0 holds a NetworkManager in payload and a TaskDebouncer in owner. The debouncer's
        // interval is TimeUnit.SECONDS.toMillis(2), which is 2000 ms.
        this.kind = 0;
        this.payload = new NetworkManager();
        this.owner = new TaskDebouncer(TimeUnit.SECONDS.toMillis(2L));
    }

    @Override
    public final View getHostView() {
        // The cast succeeds only when payload is a View, which the NpsView constructor guarantees.
        return (View) this.payload;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so the original checked exception is thrown
        // unchanged. The RuntimeException return type lets callers write "throw sneakyThrow(e)".
        throw (T) thrown;
    }
}
