package app.config5;

import app.eventbus.EventBus;

/**
 * An EventBus with a static instance slot that starts out null.
 */
public final class SharedState extends EventBus {
    public static SharedState instance;
}
