/*
 * Forwards a session view and config wrapper to PlaceholderSessionPresenter, always passing false
 * as the third constructor argument.
 */
package app.list;

import app.session4.SessionView;
import app.session4.PlaceholderSessionPresenter;

import app.state2.ConfigWrapper;

public final class CategoryListPresenter extends PlaceholderSessionPresenter {
    public CategoryListPresenter(SessionView view, ConfigWrapper configWrapper) {
        super(view, configWrapper, false);
    }
}
