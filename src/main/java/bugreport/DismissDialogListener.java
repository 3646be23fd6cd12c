/*
 * Dialog button handler that dismisses the dialog for any kind value and any button index.
 */
package bugreport;

import android.content.DialogInterface;

import com.instabug.bug.view.reporting.ReportingFragment;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DismissDialogListener(int kind) {
        this.kind = kind;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Both branches end in dismiss(), so kind makes no difference to what the user sees.
        switch (this.kind) {
            case 0:
                int state = ReportingFragment.sheetState;
                dialogInterface.dismiss();
                return;
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
