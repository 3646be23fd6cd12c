/*
 * Dialog button callback that ignores which button was pressed and always forwards the click to
 * the presenter's dismiss method.
 */
package app.dialog;

import android.content.DialogInterface;

public final class CloseClickListener implements DialogInterface.OnClickListener {

    public final DialogPresenter presenter;

    public CloseClickListener(DialogPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        presenter.dismiss();
    }
}
