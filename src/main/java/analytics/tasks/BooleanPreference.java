/*
 * Wraps one SharedPreferences boolean key with an in-memory cache: getValue reads storage only on
 * its first call, and setValue writes through with apply and updates the cached value.
 */
package analytics.tasks;

import android.content.SharedPreferences;

import validation.Checks;

public final class BooleanPreference {
  public final String key;
  public final boolean defaultValue;
  public boolean loaded;
  public boolean value;
  public final AppContext settings;

  public BooleanPreference(AppContext ctx, String key, boolean defaultValue) {
    this.settings = ctx;
    Checks.checkNotEmpty(key);
    this.key = key;
    this.defaultValue = defaultValue;
  }

  public final void setValue(boolean value) {
    SharedPreferences prefs = settings.getPreferences();
    SharedPreferences.Editor editor = prefs.edit();
    editor.putBoolean(key, value);
    editor.apply();
    // loaded is not set here, so a first getValue after this call still reads storage once.
    this.value = value;
  }

  public final boolean getValue() {
    SharedPreferences prefs;
    if (!loaded) {
      loaded = true;
      prefs = settings.getPreferences();
      // A key absent from storage yields defaultValue.
      value = prefs.getBoolean(key, defaultValue);
    }

    return value;
  }
}
