/*
 * Screen host contract with show and dismiss actions; PromptPresenter is constructed with one.
 */
package ui.prompt;

import instabug.ui.ScreenHost;

public interface PromptActionListener extends ScreenHost {

    void show();

    void dismiss();
}
