/*
 * Presenter with no behaviour of its own beyond being built around a DialogView.
 */
package app.dialog;

import mvp.BasePresenter;

public final class DialogHolder extends BasePresenter {

    public DialogHolder(DialogView dialogView) {
        super(dialogView);
    }
}
