/*
 * Version-3 migration that applies when the stored version is below 3 and a nonzero
 * last_contacted_at is still present; createTask builds its work from an i0_2 given this
 * migration.
 */
package app.migration;

import android.content.Context;

import androidx.lifecycle.i0_2;

import prefs.SafeSharedPreferences;

import settings.AppTheme;
import settings.SessionManager;

public final class LastContactedToLastBugAndChatTimeMigration extends Migration {

    public static final String NAME = "last_contacted_at_to_last_bug_and_last_chat_time_migration";
    public static final int VERSION = 3;

    public LastContactedToLastBugAndChatTimeMigration() {
        super(NAME);
    }

    @Override
    public final void prepare(Context context) {

    }

    @Override
    public final h10.a_2 createTask() {
        return h10.a_2.f(new i0_2(this));
    }

    @Override
    public final void migrate() {

    }

    @Override
    public final void revert() {

    }

    @Override
    public final boolean shouldMigrate() {
        boolean storedVersionSmallerThanVersion = AppTheme.getInstance().getStoredVersion() < VERSION;
        SafeSharedPreferences preferences;
        // Preferences are read only when the version check passes and both the settings lookup and
        // the session preferences are non-null; otherwise the value falls back to 0.
        long lastContactedAt = storedVersionSmallerThanVersion && com.instabug.library.settings.d.b() != null && (preferences = SessionManager.getSession().preferences) != null ? preferences.getLong("last_contacted_at", 0L) : 0L;
        // Example: stored version 2 with last_contacted_at 1700 returns true, while stored version
        // 2 with 0 returns false.
        return storedVersionSmallerThanVersion && (lastContactedAt != 0L);
    }

    @Override
    public final int getVersion() {
        return VERSION;
    }

    @Override
    public final String getName() {
        return  NAME;
    }

}
