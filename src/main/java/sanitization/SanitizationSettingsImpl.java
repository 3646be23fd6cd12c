/*
 * Backs the sanitization settings with two preferences kept in the SharedPreferences held in
 * prefs.b. The first is a feature flag that defaults to true. The second is a keyword set that
 * defaults to DefaultSanitizationKeywords.keywords. The properties array holds references to the
 * two matching accessors in the same order, and config keeps the core feature state passed in.
 */
package sanitization;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.MutablePropertyReference1Impl;

import settings.CoreFeaturesProvider;
import settings.CoreFeaturesState;
import settings.PreferenceDelegate;

import kotlin.reflect.KProperty;

public final class SanitizationSettingsImpl implements SanitizationSettings {

    public static final KProperty[] properties = new KProperty[]{
            new MutablePropertyReference1Impl(SanitizationSettingsImpl.class, "keywordSanitizationFeatureEnabled", "getKeywordSanitizationFeatureEnabled()Z", 0),
            a0.c_2.g(SanitizationSettingsImpl.class, "iBGSanitizationKeywords", "getIBGSanitizationKeywords()Ljava/util/Set;", 0, Reflection.a)
    };
    public final CoreFeaturesProvider config;
    public final PreferenceDelegate featureEnabledPref;
    public final PreferenceDelegate keywordsPref;

    public SanitizationSettingsImpl(CoreFeaturesState coreFeaturesState, androidx.lifecycle.i0_2 prefs) {
        config = coreFeaturesState;
        // prefs.b is cast to SharedPreferences, so any other type there throws a
        // ClassCastException during construction.
        featureEnabledPref = new PreferenceDelegate((SharedPreferences) prefs.b, "IS_KW_SANITIZATION_FEATURE_ENABLED", Boolean.TRUE);
        keywordsPref = new PreferenceDelegate((SharedPreferences) prefs.b, "SANITIZATION_KEYWORDS", DefaultSanitizationKeywords.keywords);
    }
}
