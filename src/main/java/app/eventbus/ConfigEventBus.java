/*
 * Event bus type with two static instance fields, neither assigned here.
 */
package app.eventbus;

import com.instabug.library.core.eventbus.EventBus;

public final class ConfigEventBus extends EventBus {
    public static ConfigEventBus fallbackInstance;
    public static ConfigEventBus instance;
}
