package instabug.ui;

import android.view.View;

/**
 * Click listener that forwards confirm clicks to the owner.
 */

public final class ConfirmClickListener implements View.OnClickListener {

    /**
     * Confirm clicks go to this fragment, with no keyboard handling, unlike close clicks.
     */
    public final ConfirmationFragment owner;

    public ConfirmClickListener(
            final ConfirmationFragment owner
    ) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View v) {
        // The click is forwarded unconditionally.
        owner.onConfirmClicked();
    }
}
