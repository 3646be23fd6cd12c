/*
 * Passes view, state and load flag straight to BaseSessionPresenter, adding no behaviour.
 */
package app.session4;

import app.state2.ConfigWrapper;

public abstract class PlaceholderSessionPresenter extends BaseSessionPresenter {
    protected PlaceholderSessionPresenter(Environment2 view, ConfigWrapper state, boolean shouldLoadWithData) {
        super(view, state, shouldLoadWithData);
    }
}
