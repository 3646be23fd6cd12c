/*
 * ActionHandler configured with arguments 3 and 0, plus a static instance slot.
 */
package app.config5;

import app.sync.ActionHandler;

public final class DefaultPolicy extends ActionHandler {
    public static DefaultPolicy instance;

    public DefaultPolicy() {
        super(3, 0);
    }
}
