/*
 * Base dialog fragment that inflates a fixed alert layout and wires it into the ConfirmationDialog
 * subclass. It binds the message view and the yes and no buttons, tints both buttons with the
 * theme's primary color and routes their clicks to the dialog. It also restores the message after
 * recreation. All lifecycle overrides are final, so subclasses cannot replace this setup, and
 * rootView is set only between onCreateView and onDestroyView.
 */
package instabug.ui;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.instabug.library.R;

import app.theme.AppTheme;
import app.ui.dialog.ConfirmationDialog;

public abstract class AlertDialogFragment extends DialogFragment implements ScreenHost {

    public View rootView;

    @Override
    @SuppressLint("ERADICATE_PARAMETER_NOT_NULLABLE")
    public final void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // The title bar is dropped first because a window feature must be requested before the
        // dialog's content is set. Both the dialog and its window can be null when no dialog has
        // been created, so both are checked.
        if (getDialog() != null && getDialog().getWindow() != null)
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        rootView = inflater.inflate(R.layout.instabug_alert_dialog, container, false);

        // binds the views of the confirmation dialog subclass
        final ConfirmationDialog dialog = (ConfirmationDialog) this;
        // A subclass that is not a ConfirmationDialog fails the cast above with
        // ClassCastException. findViewById returns null for an id missing from the layout, which
        // is why each view is null-checked before use.
        dialog.messageView = (TextView) rootView.findViewById(R.id.tvMessage);
        dialog.yesButton = (TextView) rootView.findViewById(R.id.btnYes);
        dialog.noButton = (TextView) rootView.findViewById(R.id.btnNo);
        if (dialog.yesButton != null) {
            dialog.yesButton.setTextColor(AppTheme.getInstance().getPrimaryColor());
            dialog.yesButton.setOnClickListener(dialog);
        }
        if (dialog.noButton != null) {
            dialog.noButton.setTextColor(AppTheme.getInstance().getPrimaryColor());
            dialog.noButton.setOnClickListener(dialog);
        }
        // On recreation, a saved "message" string replaces the current one; without that key, the
        // current message stays as the default.
        if (savedInstanceState != null) {
            dialog.message = savedInstanceState.getString("message", dialog.message);
        }
        if (dialog.messageView != null) {
            dialog.messageView.setText(dialog.message);
        }

        return rootView;
    }

    @Override
    public final void onDestroyView() {
        // The reference is cleared so the view hierarchy can be collected while the fragment
        // instance itself survives.
        rootView = null;
        super.onDestroyView();
    }

    /**
     * onStart, onStop and onViewCreated only delegate to the platform; making them final stops
     * subclasses from hooking these events.
     */
    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    @SuppressLint("ERADICATE_PARAMETER_NOT_NULLABLE")
    public final void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
