/*
 * Reacts to the result of caching a session: an error is logged with its throwable, and completion
 * persists the first-session flag as false.
 */
package app.core2;

import android.content.SharedPreferences;

import settings.PersistedSettings;
import settings.SettingsManager;

/**
 * Logs errors while caching a session; on completion clears the first-session flag.
 */
public final class SessionCacheObserver extends x10.b_2 {
    public final SessionCache cache;

	public SessionCacheObserver(SessionCache sessionCache) {
		cache = sessionCache;
	}

	@Override
	public final void b(Throwable e) {
		b20.g_2.w("IBG-Core", "Error while caching session", e);
	}

	@Override
	public final void d() {
		cache.getClass();
		SettingsManager.getInstance().getClass();
		// The flag is written only when both the settings instance and its editor exist; otherwise
		// completion has no lasting effect.
		if (PersistedSettings.getInstance() != null) {
			SharedPreferences.Editor editor = PersistedSettings.getInstance().editor;
			if (editor != null) {
				editor.putBoolean("ib_is_first_session", false).apply();
			}
		}
	}
}
