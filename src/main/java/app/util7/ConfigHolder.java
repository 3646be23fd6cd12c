/*
 * Holds two untyped slots whose meaning depends on an integer kind. Kind 0 behaves as a value pair
 * with equality, hashing and text form. Kind 2 holds a file channel and its exclusive lock:
 * acquire creates one, and release2 must be called later to free it. Kind 5 holds cipher text and
 * tag, kind 1 routes named calls to registered handlers, and kind 4 holds two lazy values and
 * subscribes to session events. As an upload callback it expects a bug report in primary and a
 * context in secondary.
 */
package app.util7;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.internal.measurement.zzbg;
import com.google.android.gms.internal.measurement.zzbi;
import com.google.android.gms.internal.measurement.zzbo;
import com.google.android.gms.internal.measurement.zzbq;
import com.google.android.gms.internal.measurement.zzbt;
import com.google.android.gms.internal.measurement.zzbv;
import com.google.android.gms.internal.measurement.zzaq;
import com.google.android.gms.internal.measurement.zzat;
import com.google.android.gms.internal.measurement.zzay;
import com.google.android.gms.internal.measurement.zzba;
import com.google.android.gms.internal.measurement.zzbc;
import com.instabug.library.networkv2.RateLimitedException;

import app.update.PendingUpdateState;

import app.support.SessionStore;

import app.reports.BugReport;
import app.reports.UploadStatus;
import app.bugs.BugUtilsKt;
import com.instabug.library.internal.storage.cache.dbv2.IBGContentValues;
import app.logging.InstabugLog;
import app.network.BugRequest;
import app.pair.ValuePair;
import app.reporting.ErrorReporter;
import app.settings.BugSettings;
import app.upload.BugUploader;
import bug.report.BugReportFields;
import survey.SurveyUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import prefs.SafeSharedPreferences;

import app.fragment.ReportCallbackFactory;
import app.fragment.ApplicationTrackerFactory;

import com.instabug.library.core.eventbus.SessionStateEventBus;

public final class ConfigHolder implements BugRequest.ResponseCallback {
    /**
     * Selects the role. Only kind 0 overrides equals, hashCode and toString; every other kind
     * falls back to identity-based Object behaviour.
     */
    public final int kind;
    /**
     * Its type depends on kind: a FileChannel for kind 2, cipher bytes for kind 5, the handler map
     * for kind 1, or the bug report when used as an upload callback.
     */
    public Object primary;
    /**
     * The partner of primary: a FileLock, the tag bytes, the fallback zzbq, or the Context used
     * for upload.
     */
    public Object secondary;

    @Override
    public final boolean equals(java.lang.Object o) {
        switch (this.kind) {
            case 0:
                {
                    boolean isEqual = false;
                    // Equal to another kind-0 holder whose elements are equal to these
                    if (o instanceof ConfigHolder && ((ConfigHolder) o).kind == 0) {
                        ConfigHolder other = (ConfigHolder) o;
                        if (java.util.Objects.equals(this.primary, other.primary) && java.util.Objects.equals(this.secondary, other.secondary)) {
                            isEqual = true;
                        }
                    }
                    return isEqual;
                }
            default:
                return super.equals(o);
        }
    }

    @Override
    public final int hashCode() {
        int i = 0;
        switch (this.kind) {
            case 0:
                java.lang.Object obj = this.primary;
                java.lang.Object obj2 = this.secondary;
                // A null element hashes as 0 and the two hashes are XORed. Pair (a, b) therefore
                // hashes the same as (b, a), and a pair of two equal elements hashes to 0.
                int hashCode = obj == null ? 0 : obj.hashCode();
                if (obj2 != null) {
                    i = obj2.hashCode();
                }
                return hashCode ^ i;
            default:
                return super.hashCode();
        }
    }

    @Override
    public final java.lang.String toString() {
        switch (this.kind) {
            case 0:
                // Nulls print as "null", so a pair of "x" and null gives "Pair{x null}".
                return "Pair{" + this.primary + " " + this.secondary + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Performs no checks, so the caller must put values in the slots that match what the chosen
     * kind's methods cast them to.
     */
    public ConfigHolder(java.lang.Object obj, int i, java.lang.Object obj2) {
        this.kind = i;
        this.primary = obj;
        this.secondary = obj2;
    }

    /**
     * Always kind 5. Either null argument throws before construction completes, so no half-filled
     * holder escapes.
     */
    public ConfigHolder(byte[] bArr, byte[] bArr2) {
        this.kind = 5;
        if (bArr == null) {
            throw new IllegalArgumentException("The cipher text must not be null");
        }
        this.primary = bArr;
        if (bArr2 == null) {
            throw new IllegalArgumentException("The authentication tag must not be null");
        }
        this.secondary = bArr2;
    }

    /**
     * Creates or opens the lock file in the app's files directory, then blocks in lock() until it
     * holds an exclusive lock across processes. On success it returns a kind-2 holder that must
     * later be passed to release2. On failure it returns null, so callers must handle running
     * without the lock.
     */
    public static ConfigHolder acquire(Context context) {
        FileChannel fileChannel = null;
        FileLock fileLock = null;
        try {
            fileChannel = new RandomAccessFile(new File(context.getFilesDir(), "generatefid.lock"), "rw").getChannel();
            fileLock = fileChannel.lock();
            return new ConfigHolder(fileChannel, 2, fileLock);
        } catch (IOException | Error | OverlappingFileLockException e) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
            if (fileLock != null) {
                try {
                    fileLock.release();
                } catch (IOException e2) {
                }
            }
            if (fileChannel != null) {
                try {
                    fileChannel.close();
                } catch (IOException e3) {
                }
            }
            return null;
        }
    }

    /**
     * Must only be called on a holder returned by acquire. The lock is released before the channel
     * is closed, and IO errors are logged rather than thrown.
     */
    public final void release2() {
        try {
            ((FileLock) this.secondary).release();
            ((FileChannel) this.primary).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }

    @Override
    public final void onFailure(Object t) {
        Throwable th = (Throwable) t;
        if (th instanceof RateLimitedException) {
            RateLimitedException rateLimited = (RateLimitedException) th;
            BugReport bugReport = (BugReport) this.primary;
            Context context = (Context) this.secondary;
            // The rate-limit value is scaled by 1000 and added to the stored request start time. A
            // value of 60 with a start of 1,000,000 stores 1,060,000 as the limited-until time.
            long limitMillis = (long) rateLimited.c * 1000;
            SafeSharedPreferences preferences = BugSettings.getPreferences();
            // Missing preferences count as a start time of 0.
            long limitedUntil = (preferences != null ? preferences.getLong("last_bug_reporting_request_started_at", 0L) : 0L) + limitMillis;
            SafeSharedPreferences preferences2 = BugSettings.getPreferences();
            SharedPreferences.Editor editor;
            if (preferences2 == null) {
                editor = null;
            } else {
                editor = preferences2.edit();
            }
            if (editor != null) {
                SharedPreferences.Editor updated = editor.putLong("bug_reporting_rate_limited_until", limitedUntil);
                if (updated != null) {
                    updated.apply();
                }
            }
            String message = "You've reached the maximum number of requests in %s. You can read more about our rate limiting policy at this link: https://docs.instabug.com/docs/rate-limits";
            InstabugLog.debug("IBG-BR", String.format(message, "Bug Reporting"));
            // A rate-limited report is deleted rather than kept for another attempt.
            BugUtilsKt.deleteBug(bugReport, context);
        } else {
            InstabugLog.error("IBG-BR", "Something went wrong while uploading bug");
        }
        // Every failure is reported, the rate-limited case included.
        ErrorReporter.instance.report(th);
        // Only IO failures clear the uploader's running flag.
        if (th instanceof IOException) {
            BugUploader.isRunning = false;
        }
    }

    @Override
    public final void onSuccess(Object t) {
        String token = (String) t;
        String message = "Bug uploaded successfully, setting bug TemporaryServerToken";
        InstabugLog.debug("IBG-BR", message);
        ((BugReport) this.primary).temporaryServerToken = token;
        ((BugReport) this.primary).state = UploadStatus.LOGS_READY_TO_BE_UPLOADED;
        IBGContentValues b = new IBGContentValues();
        // A null token leaves that column untouched, while the state column is always written.
        if (token != null) {
            b.put("temporary_server_token", token, (Boolean) BugReportFields.KEY_TEMPORARY_SERVER_TOKEN.second);
        }
        b.put("bug_state", "LOGS_READY_TO_BE_UPLOADED", (Boolean) BugReportFields.KEY_BUG_STATE.second);
        // Reports without an id are updated in memory only.
        if (((BugReport) this.primary).id != null) {
            ((SessionStore) SurveyUtils.getStore()).update(((BugReport) this.primary).id, b);
        }
        SafeSharedPreferences preferences = BugSettings.getPreferences();
        SharedPreferences.Editor editor;
        if (preferences == null) {
            editor = null;
        } else {
            editor = preferences.edit();
        }
        if (editor != null) {
            // Resetting the start marker to 0 means a later rate limit is measured from zero
            // unless a new start time is saved first.
            editor.putLong("last_bug_reporting_request_started_at", 0L).apply();
        }
        BugUploader.uploadAttachmentsAndLogs((BugReport) this.primary, (Context) this.secondary);
    }

    /**
     * A zzat value is looked up by its b string. A registered handler gets it, otherwise the zzbq
     * in secondary does. Any other value comes back unchanged.
     */
    public final zzaq handleRequest(com.google.android.gms.internal.measurement.zzh scope, zzaq value) {
        com.google.android.gms.internal.measurement.zzg.c(scope);
        if (value instanceof zzat) {
            zzat call = (zzat) value;
            ArrayList arrayList = call.c;
            String str = call.b;
            // The call is looked up by its b string. A matching registered handler gets it;
            // otherwise the zzbq fallback does.
            return ((Map) this.primary).containsKey(str) ? ((zzay) ((Map) this.primary).get(str)).a(str, scope, arrayList) : ((zzbq) this.secondary).a(str, scope, arrayList);
        }
        return value;
    }

    /**
     * Requires a kind-1 holder whose primary is the map. Each zzbv in the handler's list is keyed
     * by its b number written as a decimal string. A later handler with the same key replaces the
     * earlier one.
     */
    public final void registerHandler(zzay handler) {
        Iterator it = ((ArrayList) handler.a).iterator();
        while (it.hasNext()) {
            zzbv entry = (zzbv) it.next();
            ((Map) this.primary).put(Integer.valueOf(entry.b).toString(), handler);
        }
    }

    /**
     * Kind 1 builds the map and fallback and registers seven handlers. Kind 4 creates the two lazy
     * values and subscribes. Any other kind leaves both slots null.
     */
    public ConfigHolder(int i) {
        this.kind = i;
        if (i != 1) {
            if (i != 4) {
                return;
            }
            this.primary = InstabugLog.lazy(ApplicationTrackerFactory.INSTANCE);
            this.secondary = InstabugLog.lazy(ReportCallbackFactory.INSTANCE);
            // The subscriber receives this holder, so it is reachable from the event bus as soon
            // as construction ends.
            SessionStateEventBus.getInstance().subscribe(new PendingUpdateState(this));
            return;
        }
        this.primary = new HashMap();
        this.secondary = new zzbq();
        // Registration order matters, because a later handler overwrites any key it shares with an
        // earlier one.
        registerHandler(new com.google.android.gms.internal.measurement.v_2());
        registerHandler(new zzba());
        registerHandler(new zzbc());
        registerHandler(new zzbg());
        registerHandler(new zzbi());
        registerHandler(new zzbo());
        registerHandler(new zzbt());
    }
}
