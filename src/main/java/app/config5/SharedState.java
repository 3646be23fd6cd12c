/*
 * EventBus subclass with a static field for sharing one instance.
 */
package app.config5;

import com.instabug.library.core.eventbus.EventBus;

public final class SharedState extends EventBus {
    public static SharedState instance;
}
