/*
 * Handles response and error callbacks, and holds small helper state, through a single class whose
 * integer kind decides what the two untyped fields primary and secondary contain. Each constructor
 * fixes kind and fills the fields: kind 5 pairs a crash report with a context for ANR uploads,
 * kind 6 pairs a bug-response callback with a context, and kind 8 pairs a context with an
 * announcement state. onError and onSuccess switch on kind and cast the fields to match, so a
 * handler only works with the callbacks its kind expects. Other methods, such as the session
 * profiler and the getters, read the fields with their own casts and rely on the matching
 * constructor.
 */
package app.reporting;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.anr.AnrUploader;

import appinfo.AppInfo;

import bugreport.BugRequest;

import bugs.SheetState;

import com.google.android.gms.internal.measurement.s0_2;
import com.instabug.library.networkv2.RateLimitedException;
import com.instabug.library.networkv2.RequestResponse;

import components.CoreComponent;

import config.ConfigHolder;

import app.core2.FeatureFlags;
import app.core2.ToggleState;

import crash.CrashReport;

import crashes.CrashConverter;

import crashreports.ReportConverter;

import lorrarel.CrashReporting;

import com.instabug.library.core.eventbus.SessionStateEventBus;

import firstseen.AnnouncementState;

import helpers.ContextHolder;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.Calendar;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import listeners.ListenerAdapter;

import com.instabug.library.util.InstabugSDKLogger;

import logutil.ResponseLogs;

import app.metrics.sample.EventRegistry;

import org.json.JSONException;
import org.json.JSONObject;

import prefs.SafeSharedPreferences;

import profiler.ProfilerCallback;

import app.crash2.RateLimiter;

import session.SessionManager;
import session.SettingsManager;

import storage.PrefsEditorHolder;

import support.SubscriptionHolder;

public final class ReportResponseHandler implements BugRequest.ResponseCallback {
    /**
     * Lazily created by getInstance with kind 0.
     */
    public static ReportResponseHandler instance;
    // selects which role this instance plays and how primary and secondary are read
    public final int kind;
    public Object primary;
    public Object secondary;

    /**
     * Kind 1 stores a reference array and a ReferenceQueue, and kind 2 stores nothing. Any other
     * value, including 0, stores an EventRegistry and subscribes a ListenerAdapter wrapping this
     * handler to the session state event bus.
     */
    public ReportResponseHandler(int i) {
        super();
        this.kind = i;
        if (i == 1) {
            this.primary = new q0.f_2<>(new Reference[16]);
            this.secondary = new ReferenceQueue();
            return;
        }
        if (i == 2) {
            return;
        }
        this.primary = new EventRegistry();
        SessionStateEventBus bus = SessionStateEventBus.getInstance();
        ListenerAdapter adapt = new ListenerAdapter(this);
        bus.subscribe(adapt);
    }

    public ReportResponseHandler(String str) {
        super();
        this.kind = 4;
        this.primary = str;
    }

    /**
     * Kind 6 serves bug report uploads: primary is the caller's callback, and secondary is the
     * context used for the broadcast after a successful upload.
     */
    public ReportResponseHandler(ConfigHolder callback, Context context) {
        super();
        this.kind = 6;
        this.primary = callback;
        this.secondary = context;
    }

    /**
     * The caller chooses the kind. For example, kind 5 with a CrashReport and a Context gives the
     * ANR upload handler used in handleError and onSuccess.
     */
    public ReportResponseHandler(Object target, int state, Object context) {
        super();
        this.kind = state;
        this.primary = target;
        this.secondary = context;
    }

    /**
     * Kind 7 backs isZennoNorEnabled, which casts primary to SettingsManager.
     */
    public ReportResponseHandler(SettingsManager manager, SafeSharedPreferences preferences) {
        super();
        this.kind = 7;
        this.primary = manager;
        this.secondary = preferences;
    }

    public ReportResponseHandler(j7.o_2 db) {
        super();
        this.kind = 3;
        q20.l_2.g("database", db);
        this.primary = db;
        // An identity-based set compares members by reference, so two distinct but equal objects
        // are both kept.
        Set identity = Collections.newSetFromMap(new IdentityHashMap());
        q20.l_2.f("newSetFromMap(IdentityHashMap())", identity);
        this.secondary = identity;
    }

    /**
     * The order is reversed here: the announcement state goes in secondary and the context in
     * primary, matching the default branches of the callbacks.
     */
    public ReportResponseHandler(AnnouncementState fetcher, Context context) {
        super();
        this.kind = 8;
        this.secondary = fetcher;
        this.primary = context;
    }

    public ReportResponseHandler(Context context, ContextHolder holder) {
        super();
        this.kind = 10;
        this.primary = holder;
        // Keeping the application context rather than the passed one means this handler does not
        // hold the caller's context.
        Context app = context.getApplicationContext();
        q20.l_2.f("context.applicationContext", app);
        this.secondary = app;
    }

    public static synchronized ReportResponseHandler getInstance() {
        if (instance == null) {
            instance = new ReportResponseHandler(0);
        }
        return instance;
    }

    /**
     * The default branch casts secondary to AnnouncementState, so it only works for handlers built
     * with kind 8.
     */
    public final void handleError(Throwable throwable) {
        int type = this.kind;
        switch (type) {
            default: {
                ((AnnouncementState) this.secondary).fetching = false;
                InstabugSDKLogger.e("IBG-Core", "Fetching first seen response ");
                break;
            }
            case 5: {
                // A rate-limited upload records the limit from the exception and passes the report
                // to AnrUploader. Any other failure is only logged.
                if (throwable instanceof RateLimitedException) {
                    RateLimitedException e = (RateLimitedException) throwable;
                    CrashReport report = (CrashReport) this.primary;
                    Context context = (Context) this.secondary;
                    RateLimiter.getInstance().applyRateLimit(e.c);
                    String s = "You've reached the maximum number of requests in %s. You can read more about our rate limiting policy at this link: https://docs.instabug.com/docs/rate-limits";
                    // This argument fills the %s in the message, giving "in Crashes".
                    Object[] args = new Object[] {"Crashes"};
                    InstabugSDKLogger.i("IBG-CR", String.format(s, args));
                    AnrUploader.onRateLimited(context, report);
                } else {
                    InstabugSDKLogger.i("IBG-CR", "Something went wrong while uploading ANR, " + throwable.getMessage());
                }
                break;
            }
            case 6: {
                // Rate-limit errors skip the non-fatal report and the log, but every error still
                // reaches the wrapped callback below.
                if (!(throwable instanceof RateLimitedException)) {
                    CrashReporting.reportNonFatal(0, "Reporting bug got an error: " + throwable.getMessage(), throwable);
                    InstabugSDKLogger.e("IBG-BR", "reportingBugRequest got error: " + throwable.getMessage(), throwable);
                }
                ((BugRequest.ResponseCallback) this.primary).onError(throwable);
                break;
            }
        }
    }

    @Override
    public final void onError(Object object) {
        // Every branch forwards to handleError, which does the kind-specific work, so the object
        // must be a Throwable.
        switch (this.kind) {
            default: {
                this.handleError((Throwable) object);
                break;
            }
            case 5: {
                this.handleError((Throwable) object);
                break;
            }
            case 6: {
                this.handleError((Throwable) object);
                break;
            }
        }
    }

    @Override
    public final void onSuccess(Object object) {
        JSONObject json;
        int type = this.kind;
        switch (type) {
            default: {
                json = (JSONObject) object;
                if (json == null) {
                    ((AnnouncementState) this.secondary).fetching = false;
                    InstabugSDKLogger.e("IBG-Core", "first_seen response is null");
                } else if (json.has("first_seen")) {
                    try {
                        long firstSeen = json.getLong("first_seen");
                        // A value of -1 stores nothing. Any other value stores both the first-seen
                        // time and the current app version from the context in primary.
                        if (firstSeen != -1) {
                            SettingsManager.getInstance().getClass();
                            if (SessionManager.getInstance() != null) {
                                SharedPreferences.Editor editor = SessionManager.getInstance().editor;
                                if (editor != null) {
                                    editor.putLong("instabug_app_version_first_seen", firstSeen);
                                    editor.apply();
                                }
                            }
                            SettingsManager manager = SettingsManager.getInstance();
                            String version = AppInfo.getVersion((Context) this.primary);
                            manager.getClass();
                            if (SessionManager.getInstance() != null) {
                                SharedPreferences.Editor editor = SessionManager.getInstance().editor;
                                if (editor != null) {
                                    editor.putString("instabug_last_app_version", version);
                                    editor.apply();
                                }
                            }
                        }
                    } catch (Exception e) {
                        InstabugSDKLogger.e("IBG-Core", "Something went wrong while parsing first_seen response");
                    }
                } else {
                    ((AnnouncementState) this.secondary).fetching = false;
                    InstabugSDKLogger.d("IBG-Core", "first_seen response doesn't has a key first_seen");
                }
                break;
            }
            case 5: {
                String token = (String) object;
                // A null token leaves the report and the rate limiter untouched.
                if (token == null) {
                    InstabugSDKLogger.e("IBG-CR", "null response, aborting...");
                } else {
                    // A successful upload clears any rate limit by setting the limited-until time
                    // to 0.
                    RateLimiter.getInstance().setLimitedUntil(0);
                    InstabugSDKLogger.i("IBG-CR", "ANR uploaded successfully");
                    ((CrashReport) this.primary).temporaryServerToken = token;
                    ((CrashReport) this.primary).uploadState = 2;
                    CrashConverter crashConverter = (CrashConverter) CoreComponent.crashConverter.getValue();
                    ReportConverter reportConverter = (ReportConverter) CoreComponent.reportConverter.getValue();
                    crashConverter.insert(reportConverter.fromAnr((CrashReport) this.primary));
                    ContentValues values = new ContentValues();
                    values.put("temporary_server_token", token);
                    values.put("anr_upload_state", Integer.valueOf(2));
                    CrashReporting.updateAnrRow(((CrashReport) this.primary).id, values);
                    AnrUploader.onAnrUploaded((CrashReport) this.primary);
                }
                break;
            }
            case 6: {
                RequestResponse response = (RequestResponse) object;
                StringBuilder builder = new StringBuilder();
                builder.append("ReportingBugRequest succeeded, Response code: ");
                String logTag = "IBG-BR";
                StringBuilder message = ResponseLogs.appendResponseCode(response, builder, logTag, "Response body: ");
                message.append(response.getResponseBody());
                String text = message.toString();
                InstabugSDKLogger.d(logTag, text);
                try {
                    // Only a non-null body is parsed. Its "id" value is passed to the wrapped
                    // callback as the success result.
                    if (response.getResponseBody() != null) {
                        Object callback = this.primary;
                        JSONObject body = new JSONObject((String) response.getResponseBody());
                        String s = "id";
                        ((BugRequest.ResponseCallback) callback).onSuccess(body.getString(s));
                    }
                } catch (JSONException je) {
                    CrashReporting.reportNonFatal(0, "Reporting bug got an error: " + je.getMessage(), je);
                    InstabugSDKLogger.e("IBG-BR", "reportingBugRequest got error: " + je.getMessage(), je);
                    ((BugRequest.ResponseCallback) this.primary).onError(je);
                }
                // This runs whether or not parsing succeeded, so a 200 response with a bad body
                // still updates the contact times.
                if (response.getResponseCode() == 200) {
                    Calendar now = Calendar.getInstance(Locale.ENGLISH);
                    String contactTag = "IBG-BR";
                    String contactMessage = "Updating last_contacted_at to " + now.getTime();
                    InstabugSDKLogger.d(contactTag, contactMessage);
                    SheetState sheetState = SheetState.getInstance();
                    // The same instant is stored as the last bug time, saved as last contacted at,
                    // and sent as the broadcast extra.
                    long time = now.getTime().getTime();
                    sheetState.getClass();
                    PrefsEditorHolder holder = PrefsEditorHolder.getInstance();
                    if (holder != null) {
                        SharedPreferences.Editor editor = holder.editor;
                        if (editor != null) {
                            editor.putLong("last_bug_time", time);
                            editor.apply();
                        }
                    }
                    long timeInMillis = now.getTime().getTime();
                    SettingsManager.getInstance().getClass();
                    SettingsManager.setLastContactedAt(timeInMillis);
                    Intent intent = new Intent();
                    intent.setAction("User last contact at changed");
                    intent.putExtra("last_contacted_at", now.getTime().getTime());
                    g5.a_2.a((Context) this.secondary).c(intent);
                }
                break;
            }
        }
    }


    // polls every 500 ms while the session profiler feature is enabled, replacing any earlier subscription
    public final void startSessionProfiler() {
        ToggleState state = FeatureFlags.getInstance().getFeatureState("SESSION_PROFILER");
        if (state == ToggleState.ENABLED) {
            // Any earlier subscription is disposed first, so repeated calls keep only one active
            // poll.
            if (this.secondary != null) {
                ((j10.b_2) this.secondary).a();
            }
            long interval = 500;
            TimeUnit unit = TimeUnit.MILLISECONDS;
            h10.e_2 scheduler = y10.a_2.a;
            Objects.requireNonNull(unit, "unit is null");
            Objects.requireNonNull(scheduler, "scheduler is null");
            // Math.max keeps both timing arguments non-negative. With 500 they stay at 500, in the
            // unit given.
            s10.f_2 timer = new s10.f_2(Math.max(0, interval), Math.max(0, 500), unit, scheduler);
            s10.s_2 observable = new s10.s_2(timer, new SubscriptionHolder(null));
            ProfilerCallback callback = new ProfilerCallback(this);
            s0_2 errorHandler = new s0_2(7, 0);
            j10.b_2 disposable = observable.m(callback, errorHandler);
            // Storing the disposable lets the next call, or reset, dispose it.
            this.secondary = disposable;
        }
    }

    /**
     * This disposes an active subscription stored in secondary and drops both references.
     */
    public final void reset() {
        if (this.secondary instanceof j10.b_2) {
            ((j10.b_2) this.secondary).a();
        }
        // After reset, getToken returns null and isZennoNorEnabled fails its null check on
        // primary.
        this.primary = null;
        this.secondary = null;
    }

    public final boolean isZennoNorEnabled() {
        boolean enabled = false;
        // Assumes a kind 7 handler. getClass throws if primary is null.
        SettingsManager manager = (SettingsManager) this.primary;
        manager.getClass();
        if (SessionManager.getInstance() != null) {
            // Returns false when no SessionManager exists.
            enabled = SessionManager.getInstance().isEnabled("SDK_EVENTS");
        }
        return enabled;
    }

    public final String getToken() {
        // Assumes a kind 4 handler, whose primary is a String.
        return (String) this.primary;
    }

    public final Set getAllowList() {
        Set stringSet = null;
        // Returns null when secondary is null or when no "allow_list" entry is stored.
        SharedPreferences prefs = (SharedPreferences) this.secondary;
        if (prefs != null) {
            stringSet = prefs.getStringSet("allow_list", null);
        }
        return stringSet;
    }

    public final Map getSettingsMap() {
        // The caller must have stored a Map in secondary, or this cast throws ClassCastException.
        return (Map) this.secondary;
    }
}
