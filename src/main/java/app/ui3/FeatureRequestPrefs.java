/*
 * Lazily created singleton over the "instabug_feature_requests" shared preferences, opening an
 * editor at construction when the preferences exist.
 */
package app.ui3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.instabug.library.Instabug;

import prefs.SafeSharedPreferences;

import app.services.ServiceLocator;

public final class FeatureRequestPrefs {
    public static FeatureRequestPrefs featureRequestPrefs;

    public final SafeSharedPreferences preferences;

    public SharedPreferences.Editor editor;


    @SuppressLint({"CommitPrefEdits"})
    public FeatureRequestPrefs(Context context) {
        this.preferences = ServiceLocator.getSharedPrefs(context, "instabug_feature_requests");
        if (this.preferences != null) {
            // The editor stays null when no preferences were returned.
            this.editor = this.preferences.edit();
        }
    }

    public static FeatureRequestPrefs getInstance() {
        // While Instabug has no application context, nothing is created and getInstance returns
        // null, so callers must handle that case.
        if (featureRequestPrefs == null && Instabug.getApplicationContext() != null) {
            Context context = Instabug.getApplicationContext();
            featureRequestPrefs = new FeatureRequestPrefs(context);
        }
        return featureRequestPrefs;
    }
}
