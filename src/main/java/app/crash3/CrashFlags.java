/*
 * Declares a crash RSA availability preference key that defaults to false.
 */
package app.crash3;

import ktcore.PreferenceKey;

public final class CrashFlags {
    public static final PreferenceKey crashesRsaAvailability = new PreferenceKey("crashes_rsa_availability", Boolean.FALSE);
}
