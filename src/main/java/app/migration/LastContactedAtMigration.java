/*
 * Version-1 migration that runs only for a registered device that has never been contacted. Its
 * prepare, migrate and revert steps are empty, and the work is held in the task returned by
 * createTask.
 */
package app.migration;

import android.content.Context;


import b30.j0_2;

import prefs.SafeSharedPreferences;

import io.reactivexport.internal.operators.observable.B;

import settings.AppTheme;
import settings.SessionManager;

public final class LastContactedAtMigration extends Migration {

    public static final String NAME = "last_contacted_at_migration";
    public static final int VERSION = 1;

    public LastContactedAtMigration() {
        super(NAME);
    }

    @Override
    public final void prepare(Context context) {

    }

    @Override
    public final h10.a_2 createTask() {
        return new B(new j0_2(null));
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
        // Registration counts only when com.instabug.library.settings.d.b() is non-null and session preferences exist;
        // otherwise it is treated as unregistered.
        boolean isDeviceRegistered = storedVersionSmallerThanVersion && com.instabug.library.settings.d.b() != null && (preferences = SessionManager.getSession().preferences) != null && preferences.getBoolean("ib_device_registered", false);
        // Reads last_contacted_at only when the registration check passed. A missing session or
        // preference store yields 0, which counts as not contacted.
        boolean notContactedYet = isDeviceRegistered && (com.instabug.library.settings.d.b() != null && (preferences = SessionManager.getSession().preferences) != null ? preferences.getLong("last_contacted_at", 0L) : 0L) == 0L;
        // Example: stored version 0, ib_device_registered true and last_contacted_at 0 give true.
        // The same inputs with last_contacted_at 1500 give false, and stored version 1 gives false
        // without reading preferences.
        return storedVersionSmallerThanVersion && notContactedYet;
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
