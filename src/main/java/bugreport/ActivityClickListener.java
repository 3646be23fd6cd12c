/*
 * Dialog button handler that sends the user to the app's settings by passing the reporting
 * fragment's activity to openAppSettings.
 */
package bugreport;

import android.content.DialogInterface;

import com.instabug.bug.view.reporting.ReportingFragment;
import nz.alrevia.core.ui.util.OpenAppSettingsKt;

public final class ActivityClickListener implements DialogInterface.OnClickListener {
    public final ReportingFragment fragment;

    public ActivityClickListener(ReportingFragment reportingFragment) {
        this.fragment = reportingFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int state = ReportingFragment.sheetState;
        // The button index in which is ignored, so any button wired to this listener opens
        // settings.
        OpenAppSettingsKt.openAppSettings(this.fragment.getActivity());
    }
}
