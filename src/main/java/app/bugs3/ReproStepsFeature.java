/*
 * Holds process-wide switches for the repro steps and repro screenshots features and answers
 * whether each is enabled. Each answer combines an in-memory flag set through the setters, the
 * remote "REPRO_STEPS" feature check and the presence of current settings. Screenshots also need a
 * cached availability preference. A single instance is built in the static block together with
 * that preference. loadUsageState separately reads the usage-exceeded flag from the
 * "instabug_bug_reporting" shared preferences into static state.
 */
package app.bugs3;

import android.content.Context;

import com.instabug.library.Instabug;

import bugreport.settings.BugReportingKeys;
import bugreport.settings.BugReportingPreference;

import config.Settings;

import kotlin.reflect.KProperty;

import prefs.SafeSharedPreferences;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

import app.repro.ReproProvider;

import app.instabug.core.SdkHelper;

import app.services.ServiceLocator;

import settings.SettingsManager;

public final class ReproStepsFeature implements ReproProvider {
    public static final ReproStepsFeature INSTANCE;
    public static boolean available = true;
    public static boolean availableChecked = true;
    public static boolean initialized = false;
    public static volatile boolean usageExceeded = false;
    /**
     * Property reference passed to the availability preference's getValue, naming the
     * isReproScreenshotsAvailable property it backs.
     */
    public static final KProperty[] properties = {new MutablePropertyReference1Impl(ReproStepsFeature.class, "isReproScreenshotsAvailable", "isReproScreenshotsAvailable()Z", 0)};
    public static final int version = 1;
    public static final BugReportingPreference availabilityCache;

    static {
        ReproStepsFeature reproStepsFeature = new ReproStepsFeature();
        INSTANCE = reproStepsFeature;
        availabilityCache = new BugReportingPreference("bugs_rsa_availability", BugReportingKeys.REPRO_SCREENSHOTS_AVAILABILITY.getSecond());
    }

    /**
     * Returns null when the SDK has no application context, so callers must handle a null result.
     */
    public static SafeSharedPreferences getBugReportingSettings() {
        Context context = Instabug.getApplicationContext();
        if (context == null) {
            return null;
        }
        return ServiceLocator.getSharedPrefs(context, "instabug_bug_reporting");
    }

    @Override
    public final boolean isReproScreenshotsEnabled() {
        // The checks run left to right and stop at the first false, so the preference read and the
        // feature lookup are skipped when the local flag is off.
        if (availableChecked && (Boolean) availabilityCache.getValue(this, properties[0]) && SdkHelper.isFeatureAvailable("REPRO_STEPS")) {
            SettingsManager.getInstance();
            return Settings.getCurrent() != null;
        }
        return false;
    }

    @Override
    public final boolean isReproStepsEnabled() {
        if (available && SdkHelper.isFeatureAvailable("REPRO_STEPS")) {
            SettingsManager.getInstance();
            return Settings.getCurrent() != null;
        }
        return false;
    }

    @Override
    public final int getVersion() {
        return version;
    }

    @Override
    public final void setReproScreenshotsEnabled(boolean enabled) {
        availableChecked = enabled;
    }

    @Override
    public final void setReproStepsEnabled(boolean enabled) {
        available = enabled;
    }

    /**
     * Synchronized so that concurrent loads don't interleave. A missing preferences store or a
     * missing key leaves usageExceeded false, while initialized still becomes true.
     */
    public final synchronized void loadUsageState() {
        SafeSharedPreferences bugReportingSettings = getBugReportingSettings();
        boolean exceeded = false;
        if (bugReportingSettings != null && bugReportingSettings.getBoolean("bug_reporting_usage_exceeded", false)) {
            exceeded = true;
        }
        initialized = true;
        usageExceeded = exceeded;
    }
}
