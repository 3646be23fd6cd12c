package app.settings;

import android.content.SharedPreferences;

import com.instabug.library.Instabug;

import prefs.SafeSharedPreferences;

import app.services.ServiceLocator;

/**
 * Wraps the preferences file named "instabug_chat".
 */
public final class ChatPreferences {

    /**
     * Singleton instance of the manager
     */
    public static ChatPreferences instance = null;

    /**
     * Cached chat preferences
     */
    public final SharedPreferences preferences;

    /**
     * Creates an instance of the manager.
     *
     * @param preferences preferences to save chat data into
     */
    public ChatPreferences(SafeSharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Returns the singleton, creating it once a context is available
     */
    public static ChatPreferences getInstance() {
        // Not synchronized, so two threads racing here may each build an instance.
        if (instance == null) {
            // Returns null until a context exists, so callers must handle null. A later call, once
            // a context is there, creates the instance.
            if (Instabug.getApplicationContext() != null) {
                SafeSharedPreferences prefs = ServiceLocator.getSharedPrefs(Instabug.getApplicationContext(), "instabug_chat");
                instance = new ChatPreferences(prefs);
            }
        }
        return instance;
    }

}
