/*
 * Version-4 migration that mirrors the backward one and differs only in which comparison result
 * against 11.13.0 forces it to run; its migrate step clears the AppTheme cache.
 */
package app.migration;

import android.annotation.SuppressLint;
import android.content.Context;

import analytics.tasks.t3_2;

import settings.AppTheme;

import unnamed.SharedUtils;

public final class SdkForwardMigration extends Migration {

    public static final String NAME = "sdk_forward_migration";
    public static final int VERSION = 4;

    public SdkForwardMigration() {
        super(NAME);
    }

    @Override
    public final void prepare(Context context) {

    }

    @Override
    public final h10.a_2 createTask() {
        return h10.a_2.f(new t3_2(7, this));
    }

    @Override
    public final void migrate() {
        AppTheme.getInstance().clearCache();
    }

    @Override
    public final void revert() {

    }

    @Override
    @SuppressLint("NULL_DEREFERENCE")
    public final boolean shouldMigrate() {
        String storedVersion = AppTheme.getInstance().getStoredSdkVersion();
        // A version containing a dash compares only its first character with 1, so 2.5.0-rc
        // compares 1 and 2. A result of 1 returns true outright; any other result returns the
        // negation of the AppTheme migrated flag.
        return storedVersion.contains("-")
                ? (SharedUtils.compareVersions(String.valueOf("11.13.0".charAt(0)), String.valueOf(storedVersion.charAt(0))) != 1)
                ? !AppTheme.getInstance().isMigrated()
                : true
                : (SharedUtils.compareVersions("11.13.0", storedVersion) != 1)
                ? !AppTheme.getInstance().isMigrated()
                : true;
    }

    @Override
    public final int getVersion() {
        return VERSION;
    }

}
