/*
 * Styles and fills the chat notification when run. It first styles the view held by the
 * presenter's weak reference, if that view still exists, applying an optional custom font, button
 * tints and theme colors. It then sets texts and the placeholder avatar on the root view passed to
 * the constructor. The two phases look up views separately, so the text phase runs even when the
 * reference has been cleared. Every looked-up child view is null-checked before use.
 */
package app.chats.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.core2.ColorTheme;
import com.instabug.library.Instabug;
import app.core.CustomTextPlaceholder;
import com.instabug.library.util.InstabugSDKLogger;
import app.notification.NotificationData;
import app.res.FontLoader;
import app.instabug.core.SdkHelper;
import app.theme.AppTheme;
import app.ui.keyboard.LocaleText;
import app.ui.keyboard.PluginText;

import com.instabug.chat.R;
import com.instabug.library.ui.custom.CircularImageView;

import java.lang.ref.Reference;

public final class NotificationViewBinder implements Runnable {
    public final ChatPresenter presenter;
    public final View rootView;
    public final CircularImageView profileImageView;
    public final NotificationData data;

    public NotificationViewBinder(View view, NotificationData notificationData, ChatPresenter chatPresenter, CircularImageView circularImageView) {
        this.presenter = chatPresenter;
        this.rootView = view;
        this.profileImageView = circularImageView;
        this.data = notificationData;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Context context = Instabug.getApplicationContext();
        ColorTheme colorTheme = Instabug.getTheme();
        // The presenter holds the view through a Reference, which yields null once the view has
        // been collected or the reference was never set. In both cases the whole styling block is
        // skipped.
        Reference viewRef = this.presenter.viewRef;
        View notificationView;
        if (viewRef != null) {
            notificationView = (View) viewRef.get();
        } else {
            notificationView = null;
        }
        if (notificationView != null) {
            View layout = notificationView.findViewById(R.id.instabug_notification_layout);
            Button replyButton = (Button) notificationView.findViewById(R.id.replyButton);
            Button dismissButton = (Button) notificationView.findViewById(R.id.dismissButton);
            TextView senderNameView = (TextView) notificationView.findViewById(R.id.senderNameTextView);
            TextView senderMessageView = (TextView) notificationView.findViewById(R.id.senderMessageTextView);
            // The custom font is tried only when the CUSTOM_FONT feature is on.
            if (SdkHelper.isFeatureEnabled("CUSTOM_FONT")) {
                Context viewContext = notificationView.getContext();
                Typeface typeface;
                try {
                    typeface = FontLoader.load(R.font.instabug_custom_font, viewContext);
                } catch (Resources.NotFoundException unused) {
                    InstabugSDKLogger.w("IBG-BR", "Chats notification view: custom font not overridden");
                    typeface = null;
                }
                if (typeface != null) {
                    if (replyButton != null) {
                        replyButton.setTypeface(typeface);
                    }
                    if (dismissButton != null) {
                        dismissButton.setTypeface(typeface);
                    }
                    if (senderNameView != null) {
                        senderNameView.setTypeface(typeface);
                    }
                    if (senderMessageView != null) {
                        senderMessageView.setTypeface(typeface);
                    }
                }
            }
            if (dismissButton != null) {
                // Multiplying by opaque white (-1) leaves the dismiss button's background colors
                // as they were.
                dismissButton.getBackground().setColorFilter(-1, PorterDuff.Mode.MULTIPLY);
                dismissButton.setTextColor(-6579301);
            }
            if (replyButton != null) {
                Drawable background = replyButton.getBackground();
                AppTheme.getInstance().getClass();
                // The reply button's background is multiplied by the app's accent color, and its
                // text is set to white (-1) to sit on that tint.
                background.setColorFilter(AppTheme.getAccentColor(), PorterDuff.Mode.MULTIPLY);
                replyButton.setTextColor(-1);
            }
            // Only the light theme gets the light palette; every other ColorTheme value takes the
            // else branch.
            if (colorTheme == ColorTheme.InstabugColorThemeLight) {
                if (layout != null) {
                    layout.setBackgroundColor(-1);
                }
                if (senderNameView != null) {
                    senderNameView.setTextColor(-11908534);
                }
                if (senderMessageView != null) {
                    senderMessageView.setTextColor(-7697777);
                }
            } else {
                if (layout != null) {
                    layout.setBackgroundColor(-12434878);
                }
                if (senderNameView != null) {
                    senderNameView.setTextColor(-1);
                }
                if (senderMessageView != null) {
                    senderMessageView.setTextColor(-2631721);
                }
            }
        }
        View view = this.rootView;
        Button replyButton = (Button) view.findViewById(R.id.replyButton);
        Button dismissButton = (Button) view.findViewById(R.id.dismissButton);
        // Each button label goes through PluginText using its custom text key together with the
        // localized default from LocaleText, which is fetched with the SDK's locale.
        String replyText = PluginText.resolve(CustomTextPlaceholder.Key.REPLIES_NOTIFICATION_REPLY_BUTTON, LocaleText.get(R.string.instabug_str_reply, context, SdkHelper.getLocale(context), null));
        if (replyButton != null) {
            replyButton.setText(replyText);
            // A content description is set alongside the visible text, fetched the same way with
            // the SDK locale.
            replyButton.setContentDescription(LocaleText.get(R.string.ibg_notification_reply_btn_content_description, context, SdkHelper.getLocale(context), null));
        }
        String dismissText = PluginText.resolve(CustomTextPlaceholder.Key.REPLIES_NOTIFICATION_DISMISS_BUTTON, LocaleText.get(R.string.instabug_str_dismiss, context, SdkHelper.getLocale(context), null));
        if (dismissButton != null) {
            dismissButton.setText(dismissText);
            dismissButton.setContentDescription(LocaleText.get(R.string.ibg_notification_dismiss_btn_content_description, context, SdkHelper.getLocale(context), null));
        }
        // This placeholder avatar stays in place until ChatTaskRunnable's bitmap branch clears the
        // background and sets the loaded image.
        this.profileImageView.setBackgroundResource(R.drawable.ibg_core_ic_avatar);
        TextView senderNameView = (TextView) view.findViewById(R.id.senderNameTextView);
        TextView senderMessageView = (TextView) view.findViewById(R.id.senderMessageTextView);
        NotificationData notificationData = this.data;
        String senderName = (String) notificationData.senderName;
        // Null sender names or messages leave the text view with whatever text it already had.
        if (senderName != null && senderNameView != null) {
            senderNameView.setText(senderName);
        }
        String message = (String) notificationData.message;
        if (message != null && senderMessageView != null) {
            senderMessageView.setText(message);
        }
    }
}
