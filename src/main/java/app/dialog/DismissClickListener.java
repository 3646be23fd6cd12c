/*
 * Dialog button callback with the same effect as CloseClickListener: any click on any button calls
 * the presenter's dismiss method.
 */
package app.dialog;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    public final DialogPresenter presenter;

    public DismissClickListener(DialogPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        presenter.dismiss();
    }
}
