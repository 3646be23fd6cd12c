/*
 * Version-4 migration that checks the stored SDK version against 11.13.0; its migrate step clears
 * the AppTheme cache.
 */
package app.migration;

import android.annotation.SuppressLint;
import android.content.Context;

import app.webview.g_2;

import settings.AppTheme;

import unnamed.SharedUtils;

public final class SdkBackwardMigration extends Migration {

    public static final String NAME = "sdk_backward_migration";
    public static final int VERSION = 4;

    public SdkBackwardMigration() {
        super(NAME);
    }

    @Override
    public final void prepare(Context context) {

    }

    @Override
    public final h10.a_2 createTask() {
        return h10.a_2.f(new g_2(10, this));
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
        // A version containing a dash is compared by its first character only, so for 12.0.0-beta
        // the call compares 1 with 1. A comparison result of -1 returns true outright; any other
        // result returns true only when AppTheme is not yet marked migrated.
        return storedVersion.contains("-")
                ? (SharedUtils.compareVersions(String.valueOf("11.13.0".charAt(0)), String.valueOf(storedVersion.charAt(0))) != -1)
                ? !AppTheme.getInstance().isMigrated()
                : true
                : (SharedUtils.compareVersions("11.13.0", storedVersion) != -1)
                ? !AppTheme.getInstance().isMigrated()
                : true;
    }

    @Override
    public final int getVersion() {
        return VERSION;
    }

}
