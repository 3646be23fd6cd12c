/*
 * Dialog fragment that fills a title-less thanks layout with a localized message and a
 * primary-colored icon, then closes itself on a timer that is cancelled when its view is
 * destroyed.
 */
package ui.featurerequest2;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.instabug.featuresrequest.R;

import com.instabug.library.Instabug;
import com.instabug.library.InstabugCustomTextPlaceHolder;
import com.instabug.library.settings.SettingsManager;
import com.instabug.library.util.LocaleUtils;
import com.instabug.library.util.PlaceHolderUtils;

/**
 * Shows the thanks message and icon, then dismisses itself after 3 seconds, as the SDK's
 * ThanksActivity finishes itself.
 */
public class ThanksDialogFragment extends DialogFragment {
    /**
     * Created in onViewCreated only when both views are found, so it can still be null in
     * onDestroyView.
     */
    private Handler dismissHandler;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Window features must be requested before content is added, which is why this
            // precedes the inflate.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return inflater.inflate(R.layout.ib_fr_thanks_dialog, container);
    }

    @SuppressLint({"ERADICATE_PARAMETER_NOT_NULLABLE", "STARVATION"})
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView thanksMsg = view.findViewById(R.id.feature_request_add_feature_thanks_msg);
        // A missing view returns early and also skips the auto-dismiss, so the dialog then stays
        // open until something else closes it.
        if (thanksMsg == null) {
            return;
        }
        thanksMsg.setText(
                PlaceHolderUtils.getPlaceHolder(
                        InstabugCustomTextPlaceHolder.Key.FEATURES_REQUEST_ADD_FEATURE_THANKS_MESSAGE,
                        LocaleUtils.getLocaleStringResource(
                                Instabug.getLocale(getContext()),
                                R.string.feature_request_str_thanks_msg,
                                getContext()
                        )
                )
        );

        ImageView thanksIcon = view.findViewById(R.id.instabug_img_thanks);
        if (thanksIcon == null) {
            return;
        }

        SettingsManager.getInstance();
        thanksIcon.setColorFilter(SettingsManager.getInstance().getPrimaryColor());

        // new Handler() binds to the calling thread's looper, the main thread during
        // onViewCreated; dismissAllowingStateLoss lets the close run even after state has been
        // saved.
        dismissHandler = new Handler();
        dismissHandler.postDelayed(this::dismissAllowingStateLoss, 3000);
    }

    @Override
    public void onDestroyView() {
        if (dismissHandler != null) {
            // Drops the pending dismiss so it cannot fire for a fragment whose view is gone.
            dismissHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }
}
