/*
 * Makes the reporting screen reload its attachments when a broadcast arrives. Each broadcast is
 * logged under IBG-BR and then handed to the BugReportPresenter's refreshAttachments.
 */
package bugreport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.instabug.bug.view.reporting.ReportingFragment;
import logging.LogUtil;
import instabug.ui.ReportingPresenter;

public final class AttachmentsRefreshReceiver extends BroadcastReceiver {
    public final ReportingFragment fragment;

    public AttachmentsRefreshReceiver(ReportingFragment reportingFragment) {
        this.fragment = reportingFragment;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        LogUtil.debug("IBG-BR", "Refreshing Attachments");
        ReportingFragment reportingFragment = this.fragment;
        // The intent's contents are never read. A broadcast that arrives while the fragment is
        // detached from its activity, or before a presenter exists, is only logged.
        if (reportingFragment.getActivity() != null) {
            int state = ReportingFragment.sheetState;
            ReportingPresenter reportingPresenter = reportingFragment.presenter;
            if (reportingPresenter != null) {
                ((BugReportPresenter) reportingPresenter).refreshAttachments();
            }
        }
    }
}
