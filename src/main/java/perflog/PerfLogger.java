/*
 * A process-wide logger for Firebase Performance messages that writes to Android's Log with the
 * tag "FirebasePerformance". One instance is created lazily with double-checked locking, and it
 * holds the shared LogWrapper, which is itself created lazily under its own class lock. Each
 * logging method does nothing until enabled is set to true, and the formatted variants format with
 * Locale.ENGLISH.
 */
package perflog;

import android.util.Log;

import com.google.firebase.perf.logging.LogWrapper;

import java.util.Locale;

public final class PerfLogger {
    /**
     * volatile makes sure another thread that sees a non-null reference also sees a fully built
     * logger, which the unlocked first check in getInstance depends on.
     */
    public static volatile PerfLogger instance;
    public final LogWrapper logger;
    /**
     * Off by default, and it is checked on every call rather than stored in each message, so
     * toggling it takes effect for the next log call.
     */
    public boolean enabled = false;

    public PerfLogger() {
        LogWrapper helper;

        // Locking on the wrapper class keeps two loggers from each creating a separate
        // LogWrapper.
        synchronized (LogWrapper.class) {
            if (LogWrapper.instance == null) {
                LogWrapper.instance = new LogWrapper();
            }

            helper = LogWrapper.instance;
        }

        this.logger = helper;
    }

    /**
     * The first check avoids taking the lock once the logger exists. The second check, made under
     * the lock, stops two threads that both saw null from building two instances.
     */
    public static PerfLogger getInstance() {

        if (instance == null) {
            synchronized (PerfLogger.class) {

                if (instance == null) {

                    instance = new PerfLogger();
                }
            }
        }

        return instance;
    }

    public final void warn(String message) {
        if (this.enabled) {
            LogWrapper featureHelper = this.logger;
            featureHelper.getClass();
            Log.w("FirebasePerformance", message);
        }
    }

    public final void warnFormatted(String format, Object... objArr) {
        if (this.enabled) {
            LogWrapper featureHelper = this.logger;
            // With a fixed locale, output does not depend on the device setting:
            // String.format(Locale.ENGLISH, "%.2f", 1.5) gives "1.50", whereas a locale with a
            // decimal comma would give "1,50".
            String formatted = String.format(Locale.ENGLISH, format, objArr);
            featureHelper.getClass();
            Log.w("FirebasePerformance", formatted);
        }
    }

    public final void debug(String message) {
        if (this.enabled) {
            LogWrapper featureHelper = this.logger;
            featureHelper.getClass();
            Log.d("FirebasePerformance", message);
        }
    }

    public final void debugFormatted(String format, Object... objArr) {
        if (this.enabled) {
            LogWrapper featureHelper = this.logger;
            String formatted = String.format(Locale.ENGLISH, format, objArr);
            featureHelper.getClass();
            Log.d("FirebasePerformance", formatted);
        }
    }

    /**
     * Same path as the other formatted methods, but it logs at info level.
     */
    public final void infoFormatted(String format, Object... objArr) {
        if (this.enabled) {
            LogWrapper featureHelper = this.logger;
            String formatted = String.format(Locale.ENGLISH, format, objArr);
            featureHelper.getClass();
            Log.i("FirebasePerformance", formatted);
        }
    }

    /**
     * Same path as the other formatted methods, but it logs at error level. Formatting happens
     * only when enabled, so a bad format string throws only while logging is on.
     */
    public final void errorFormatted(String format, Object... objArr) {
        if (this.enabled) {
            LogWrapper featureHelper = this.logger;
            String formatted = String.format(Locale.ENGLISH, format, objArr);
            featureHelper.getClass();
            Log.e("FirebasePerformance", formatted);
        }
    }
}
