/*
 * Event bus type with one static instance field and a mutable Android Configuration field.
 */
package app.eventbus;

import com.instabug.library.core.eventbus.EventBus;

import android.content.res.Configuration;

public final class ConfigurationEventBus extends EventBus {
    public static ConfigurationEventBus instance;
    public Configuration config;
}
