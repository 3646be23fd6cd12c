/*
 * Contract for reading and writing two crash flags: whether crash reporting is available, and
 * whether the metadata callback is enabled.
 */
package crash.settings;

public interface CrashSettings {
    void setCrashReportingAvailable(boolean z);

    boolean isCrashReportingAvailable();

    void setCrashMetaDataCallbackEnabled(boolean z);

    boolean isCrashMetaDataCallbackEnabled();
}
