/*
 * Dialog button handler that dismisses the dialog, whichever button index it is given.
 */
package bugreport;

import android.content.DialogInterface;

import com.instabug.bug.view.reporting.ReportingFragment;

public final class OkDialogListener implements DialogInterface.OnClickListener {

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int state = ReportingFragment.sheetState;
        dialogInterface.dismiss();
    }
}
