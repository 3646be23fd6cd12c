/*
 * Supplies bug-report text and the pending-report check to the shared reporting presenter. The
 * hint and the title each read a string from the attached view, if that view is still alive, and
 * pass it to PluginText.resolve under a bug-report key. An empty string is used when there is no
 * view. The pending check asks AnrReporter for its pending list and, when the list is empty, runs
 * PendingAnrCleanup before answering false.
 */
package bugreport2;

import android.annotation.SuppressLint;

import app.core2.FeatureType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.anr2.AnrReporter;

import bugreport.BasePresenter;
import bugreport.ReportingView;

import app.ui.keyboard.PluginText;

import cleanup.PendingAnrCleanup;

public final class BugReportPresenter extends BasePresenter {

    @Override
    public final String getReportType() {
        return "bug";
    }

    @Override
    @SuppressLint({"ERADICATE_INCONSISTENT_SUBCLASS_RETURN_ANNOTATION"})
    public final String getCommentFieldHint() {
        String title;
        title = "";
        // viewReference is a weak reference, so the view may already be collected; either null
        // check leaves title as the empty string instead of throwing.
        WeakReference weakReference = (WeakReference) viewReference;
        if (weakReference != null) {
            ReportingView reportingView = (ReportingView) weakReference.get();
            if (reportingView != null) {
                title = reportingView.j();
            }
        }
        return PluginText.resolve(FeatureType.Key.COMMENT_FIELD_HINT_FOR_BUG_REPORT, title);
    }

    @Override
    @SuppressLint({"ERADICATE_INCONSISTENT_SUBCLASS_RETURN_ANNOTATION"})
    public final String getTitle() {
        String str;
        str = "";
        // Same lookup as getCommentFieldHint, but it reads v() instead of j().
        WeakReference weakReference = (WeakReference) viewReference;
        if (weakReference != null) {
            ReportingView reportingView = (ReportingView) weakReference.get();
            if (reportingView != null) {
                str = reportingView.v();
            }
        }
        return PluginText.resolve(FeatureType.Key.REPORT_BUG, str);
    }

    @Override
    public final boolean hasPendingReports() {
        ArrayList pendingAnrs;
        pendingAnrs = (ArrayList) AnrReporter.getInstance().getPendingAnrs();
        boolean z = true;
        // A non-empty list answers true and skips cleanup; only an empty list triggers
        // PendingAnrCleanup.run().
        if (pendingAnrs.isEmpty()) {
            AnrReporter.getInstance();
            PendingAnrCleanup.run();
            z = false;
        }
        return z;
    }

    BugReportPresenter(ReportingView view) {
        super(view);
    }

    protected BugReportPresenter() {
        super(null);
    }
}
