/*
 * Result callback for an asynchronous operation on a crash report: on success it calls
 * TextUnits.deleteReportFiles and then deleteReport for the held report, and on failure it only
 * logs under IBG-CR.
 */
package app.bugs;

import android.content.Context;

import com.instabug.library.util.InstabugSDKLogger;

import c0.TextUnits;

import ki.CrashReport;

import vp.OperationCallback;

public final class AnrStateCleaner implements OperationCallback {
    public final Context context;
    public final CrashReport state;

    public AnrStateCleaner(Context context, CrashReport crashReport) {
        this.state = crashReport;
        this.context = context;
    }

    @Override
    public final void onError(Throwable th) {
        InstabugSDKLogger.e("IBG-CR", "Error while deleting ANR state file", th);
    }

    @Override
    public final void onSuccess(Object obj) {
        TextUnits.deleteReportFiles(this.state, this.context);
        TextUnits.deleteReport(this.state);
    }
}
