/*
 * Presenter with no logic of its own, bound to a PromptActionListener source.
 */
package ui.prompt;

import mvp.BasePresenter;

public final class PromptPresenter extends BasePresenter {

    public PromptPresenter(final PromptActionListener source) {
        super(source);
    }
}
