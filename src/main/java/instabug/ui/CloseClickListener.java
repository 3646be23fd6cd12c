package instabug.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.webview.CompatUtils;

/**
 * Click listener that hides the keyboard and tells the owner that close was clicked.
 */

public final class CloseClickListener implements View.OnClickListener {

    /**
     * Both the activity lookup and the close callback go through this fragment.
     */
    public final ConfirmationFragment owner;

    public CloseClickListener(
            final ConfirmationFragment owner
    ) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View v) {
        // The keyboard is hidden first so it is not left open after close; the step is skipped
        // when the fragment is detached.
        final FragmentActivity activity = owner.getActivity();
        if (activity != null)
            CompatUtils.hideKeyboard(activity);

        // The close callback is always called, even when no activity is attached.
        owner.onCloseClicked();
    }
}
