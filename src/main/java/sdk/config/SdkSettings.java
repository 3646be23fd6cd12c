/*
 * Setters and getters for SDK settings, extending BaseSdkSettings. SettingsParser gets an
 * implementation through its sessionSettings Lazy and writes parsed server values into it, such as
 * the session timeout, rate limit and sample rate.
 */
package sdk.config;

/**
 * Represents the SDK Settings.
 */
public interface SdkSettings extends BaseSdkSettings {

    boolean isSurveyEnabled();

    void setSessionTimeout(long sessionTimeout);

    long getSessionTimeout();

    void setCrashReportingEnabled(boolean crashReportingEnabled);

    void setEnabled(boolean enabled);

    void setLastReportTime(long timestamp);

    void setDebugMode(boolean dm);

    int getSampleRate();

    void setSampleRate(int rateLimit);

    void setRateLimit(int rateLimit);

    int getAnrCount();

    boolean isPresent();

    void setUploadInterval(long uploadInterval);

    int getNetworkFailures();

    void setStoreLimit(int limit);

    void setRequestLimit(int limit);

    void setFrameHeight(int frameHeightAdjustment);
}
