package app.settings;

public final class SettingsFlagsHolder {

    /**
     * Singleton instance of the holder
     */
    public static SettingsFlagsHolder instance = null;

    /**
     * Holder of the flags
     */
    public final SettingsFlags flags = new SettingsFlags();

    /**
     * Synchronized so threads calling at the same time get one shared instance; it is created on
     * the first call.
     */
    public static synchronized SettingsFlagsHolder getInstance() {
        if (instance == null) {
            instance = new SettingsFlagsHolder();
        }
        return instance;
    }

}
