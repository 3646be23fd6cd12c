/*
 * Screen contract for showing a message with sender and avatar, a set of details, an error, and
 * dismissing.
 */
package app.dialog;

import instabug.ui.ScreenHost;

public interface DialogView extends ScreenHost {

    void showMessage(String message, String from, String avatar);

    void showDetails(String type, String description, String name, String email);

    void showError(String message);

    void dismiss();
}
