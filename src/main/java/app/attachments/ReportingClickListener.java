/*
 * Click handler for one attachment view. It reaches the reporting fragment through the owner's
 * listener and drops focus and errors from the fragment's two views. It then hides the keyboard
 * when an activity is attached and posts a click task for this view and attachment after 200 ms.
 */
package app.attachments;

import android.view.View;

import app.webview.CompatUtils;

import bugreport.AttachmentClickTask;

import models.Attachment;

public final class ReportingClickListener implements View.OnClickListener {
    public final ElteTiaScreen owner;
    public final View view;
    public final Attachment presenter;

    public ReportingClickListener(ElteTiaScreen reportingFragment, View view, Attachment attachment) {
        this.owner = reportingFragment;
        this.view = view;
        this.presenter = attachment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The owner's listener is cast to the fragment type, so a listener of any other type
        // throws here.
        com.instabug.bug.view.reporting.a_2 reportingFragment = (com.instabug.bug.view.reporting.a_2) this.owner.listener;
        View view2 = reportingFragment.d;
        if (view2 != null) {
            view2.clearFocus();
            reportingFragment.d.setError(null);
        }
        View view3 = reportingFragment.e;
        if (view3 != null) {
            view3.clearFocus();
            reportingFragment.e.setError(null);
        }
        // The keyboard is hidden only while the fragment is attached to an activity.
        if (reportingFragment.getActivity() != null) {
            CompatUtils.hideKeyboard(reportingFragment.getActivity());
        }
        View view4 = this.view;
        int iId = view4.getId();
        // The task is built only when the fragment holds none, so a task that is already stored is
        // posted again unchanged.
        if (reportingFragment.x == null) {
            reportingFragment.x = new AttachmentClickTask(reportingFragment, iId, view4, this.presenter);
        }
        reportingFragment.y.postDelayed(reportingFragment.x, 200L);
    }
}
