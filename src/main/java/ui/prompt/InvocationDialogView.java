/*
 * View contract for the invocation dialog: size, orientation and count bounds, plus hiding
 * progress and showing the attachments prompt.
 */
package ui.prompt;

import java.util.ArrayList;

import instabug.ui.ScreenHost;

public interface InvocationDialogView extends ScreenHost {

    void hideProgress();

    int getWidth();

    int getHeight();

    int getOrientation();

    int getMinCount();

    int getMaxCount();

    void showAttachmentsPrompt(final String userEmail, final boolean isEmailEnabled, final ArrayList attachments);
}
