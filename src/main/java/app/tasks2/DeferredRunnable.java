/*
 * Performs one of several unrelated deferred jobs chosen by kind, casting target to whatever that
 * job needs. Kind 0 delivers a cancellation to a TaskCompleteListener's listener under that
 * listener's lock. Kind 1 wipes stored UI traces from the database and clears the trace handler.
 * Kind 2 ends a report flow by showing a thanks screen or finishing the report. Kind 3 handles a
 * recording request from a reporting screen. Any other kind deletes one feature-request row. Each
 * kind must be paired with the target type its branch casts to.
 */
package app.tasks2;

import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import ui.text.CallbackAdapter;
import apmcache.UiTraceCache;
import apmhandler.UiTraceHandler;
import apmlocator.ApmServiceLocator;
import com.instabug.bug.R;
import core.CoreLocator;
import database.DatabaseManager;
import database.SqlDatabase;
import errors.ErrorReporter;
import app.diagnostics2.DiagnosticsHelper;
import app.timeline.FeatureInfo;
import com.instabug.library.util.InstabugSDKLogger;
import permissions.ColorResources;
import recording.ListenerAdapter;
import reporting.ReportFragment;
import reportstate.ReportFlowState;
import settings.Settings;
import thanks.ThanksFragment;

public final class DeferredRunnable implements Runnable {
    /**
     * Selects the branch in run(); any value outside 0 to 3 falls through to the feature-request
     * deletion.
     */
    public final int kind;
    public final Object target;

    public DeferredRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // Calling the listener while holding its owner's lock keeps the call from
                // overlapping other code that synchronizes on that lock.
                synchronized (((TaskCompleteListener) this.target).lock) {
                    OnCanceledListener listener = ((TaskCompleteListener) this.target).listener;
                    if (listener != null) {
                        listener.onCanceled();
                    }
                }
                return;
            case 1: {
                UiTraceCache uiTraceCache = ApmServiceLocator.getUiTraceCache();
                UiTraceHandler uiTraceHandler = ApmServiceLocator.getUiTraceHandler();
                DatabaseManager databaseManager = uiTraceCache.databaseManager;
                if (databaseManager != null) {
                    SqlDatabase database = databaseManager.openDatabase();
                    // Removes every row of apm_ui_traces, but only when the cache has a database
                    // manager.
                    database.execSQL("DELETE FROM apm_ui_traces");
                    synchronized (database) {
                    }
                }
                // The handler may be absent; the database wipe has already run regardless.
                if (uiTraceHandler != null) {
                    uiTraceHandler.clear();
                }
                return;
            }
            case 2: {
                CoreLocator.getInstance();
                // Settings are loaded before any report-flow flag is read.
                Settings.load();
                ReportFlowState reportFlowState = ReportFlowState.INSTANCE;
                // The shared flow state is initialized lazily, at most once, before its flags are
                // consulted.
                if (!ReportFlowState.initialized) {
                    reportFlowState.initialize();
                }
                // When the success dialog is enabled, a thanks fragment is shown on the report
                // fragment's manager. If that fragment has no manager, nothing is shown and the
                // report is not finished either.
                if (!ReportFlowState.successDialogDisabled) {
                    ThanksFragment thanksFragment = new ThanksFragment();
                    thanksFragment.setArguments(new Bundle());
                    Fragment fragment = (ReportFragment) this.target;
                    if (fragment.getFragmentManager() != null) {
                        thanksFragment.showThanks(fragment.getFragmentManager(), "Instabug-Thanks-Fragment");
                    }
                } else {
                    ((ReportFragment) this.target).finishReport();
                }
                return;
            }
            case 3:
                // Without a current bug, only a warning is logged.
                if (com.instabug.bug.c_2.d().a != null) {
                    // When the value from h() is 4 or more, a_2.v0 is called with the fragment
                    // instead of this recording path.
                    if (com.instabug.bug.c_2.d().a.h() < 4) {
                        CoreLocator.getInstance();
                        CoreLocator.getConfig();
                        com.instabug.bug.view.reporting.a_2 reportingFragment = (com.instabug.bug.view.reporting.a_2) this.target;
                        int value = com.instabug.bug.view.reporting.a_2.F;
                        // Creates the shared ListenerAdapter on first use.
                        if (ListenerAdapter.instance == null) {
                            ListenerAdapter.instance = new ListenerAdapter();
                        }
                        // While the encoder is busy, a short toast is shown instead of starting
                        // anything.
                        if (!ListenerAdapter.instance.isEncoderBusy()) {
                            if (reportingFragment.getActivity() != null) {
                                // A check result of 0 is treated as granted; a detached fragment
                                // with no activity skips the check entirely.
                                boolean granted = ColorResources.checkPermission(reportingFragment.getActivity(), "android.permission.RECORD_AUDIO") == 0;
                                if (!granted) {
                                    // Requests RECORD_AUDIO with request code 177; the answer
                                    // arrives through the fragment's permission-result callback.
                                    reportingFragment.requestPermissions(new String[]{"android.permission.RECORD_AUDIO"}, 177);
                                } else {
                                    reportingFragment.s0();
                                }
                            }
                        } else if (reportingFragment.getContext() != null) {
                            // Uses the application context, and duration 0, which is
                            // Toast.LENGTH_SHORT.
                            Toast.makeText(reportingFragment.getContext().getApplicationContext(), R.string.instabug_str_video_encoder_busy, 0).show();
                        }
                    } else {
                        com.instabug.bug.view.reporting.a_2.v0((com.instabug.bug.view.reporting.a_2) this.target);
                    }
                } else {
                    InstabugSDKLogger.w("IBG-BR", "Bug is null");
                }
                return;
            default: {
                // Turns the wrapped FeatureInfo's id into the string used as the delete's where
                // argument.
                String featureId = android.support.v4.media.session.a_2.f(new StringBuilder(), ((FeatureInfo) ((CallbackAdapter) this.target).target).featureId, "");
                // Locking on the class serializes this delete with any other code that locks
                // DiagnosticsHelper.class.
                synchronized (DiagnosticsHelper.class) {
                    SqlDatabase database = DatabaseManager.getInstance().openDatabase();
                    String[] whereArgs = {featureId};
                    // The delete commits only if setTransactionSuccessful is reached; when it
                    // throws, the error is reported and endTransaction rolls the delete back.
                    database.beginTransaction();
                    try {
                        database.delete("feature_requests_table", "_id=? ", whereArgs);
                        database.setTransactionSuccessful();
                    } catch (OutOfMemoryError | Exception e) {
                        ErrorReporter.report(0, "Error while deleting feature-request: " + e.getMessage(), e);
                    } finally {
                        database.endTransaction();
                        synchronized (database) {
                        }
                    }
                }
                return;
            }
        }
    }
}
