/*
 * Contract between the bug-report logic and the screen that shows it. It offers commands for
 * attachments, the bottom sheet, loading, dialogs, messages and errors, and getters for the
 * current title, description, email and attachment path.
 */
package bugreport;

import android.content.Context;
import android.text.Spanned;

import androidx.fragment.app.FragmentActivity;

import model.Attachment;
import instabug.ui.ScreenHost;

import java.util.List;

public interface ReportingView extends ScreenHost {
    void addAttachment(Attachment attachment);

    void clearAttachments();

    void collapseSheet();

    void dismissDialog();

    void expandSheet();

    void finishReporting();

    void hideLoading();

    void openGallery();

    void refreshView();

    void setDescription(String description);

    void setSubmitEnabled(boolean enable);

    void setTitle(String title);

    void showAttachments(List attachments);

    /**
     * Takes the hint as styled Spanned text, with the action label as a separate string.
     */
    void showDescriptionHint(Spanned hint, String actionLabel);

    void showEmptyState();

    void showKeyboard();

    void showLoading();

    void showMessage(String message);

    void showTitleError(String error);

    String getStringResource(int resId);

    Context getContext();

    /**
     * Returns a FragmentActivity, not a fragment manager.
     */
    FragmentActivity getFragmentManagerCompat();

    String getTitle();

    String getDescription();

    String getEmail();

    String getAttachmentPath();
}
