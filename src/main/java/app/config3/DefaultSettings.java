package app.config3;

import ao.SdkRegistry;

/**
 * Holds settings read from the SDK registry once, when the class is first loaded.
 */
public final class DefaultSettings {
    /**
     * A cache for the default settings
     */
    public static final app.trace.ConfigurationSettings defaultSettings = SdkRegistry.getSettings();

}
