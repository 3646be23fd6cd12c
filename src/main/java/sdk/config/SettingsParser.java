/*
 * Holds two Lazy settings holders built from the supplier singletons and copies a server settings
 * JSON object into the session settings. Every key is read with an opt method, so a missing key
 * falls back to a default instead of throwing.
 */
package sdk.config;

import b20.g_2;

import kotlin.Lazy;

import org.json.JSONObject;

import sampling.SampleRate;

public final class SettingsParser {
    public static final Lazy sessionSettings = g_2.U(SessionSettingsSupplier.INSTANCE);
    public static final Lazy crashSettings = g_2.U(CrashSettingsSupplier.INSTANCE);

    // Falls back to 100 when the key is missing or its value is negative.
    public static int parseNonNegativeInt(JSONObject json, String key) {
        int defaultValue = 100;
        int parsedValue = json.optInt(key, defaultValue);
        return parsedValue >= 0 ? Integer.valueOf(parsedValue) :  defaultValue;
    }

    public static void applySettings(JSONObject settings){
        SdkSettings sessionSettings = (SdkSettings) SettingsParser.sessionSettings.getValue();
        // When a key is absent, the sampling percentage under "e" defaults to 0.0, the timeout to
        // 360, the rate limit to 10 and the sample rate to 100.
        SampleRate.updateSamplingPercentage("V3_SESSION", settings.optDouble("e", 0.0));
        sessionSettings.setDebugMode(settings.optBoolean("dme", false));
        sessionSettings.setSessionTimeout(settings.optLong("i", 360L));
        sessionSettings.setRateLimit(settings.optInt("rl", 10));
        sessionSettings.setSampleRate(settings.optInt("sl", 100));

        sessionSettings.setNetworkFailures(parseNonNegativeInt(settings, "nf"));

        sessionSettings.setAnrCount(parseNonNegativeInt(settings, "anrc"));
        sessionSettings.setFatalHangThreshold(parseNonNegativeInt(settings, "fh"));
    }
}
