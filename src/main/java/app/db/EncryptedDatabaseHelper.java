/*
 * Opens or creates "instabug_encrypted.db" at schema version 9 with foreign keys enforced.
 * onCreate builds the schema through i0_2.e. Upgrades run MigrationV9 from the old version. If
 * that migration throws, and on every downgrade, the cache is cleared and i0_2.f then i0_2.e are
 * called on the same database.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.lifecycle.i0_2;

import lorrarel.CrashReporting;

import cache.CacheManager;

import com.instabug.library.util.InstabugSDKLogger;

import database.migrations.MigrationV9;

public final class EncryptedDatabaseHelper extends SQLiteOpenHelper {
    public EncryptedDatabaseHelper(Context context) {
        super(context, "instabug_encrypted.db", null, 9);
        // Forces the open at construction, so onConfigure and any create, upgrade or downgrade
        // callback runs inside this constructor.
        getReadableDatabase();
    }

    @Override
    public void onConfigure(final SQLiteDatabase db) {
        super.onConfigure(db);
        // onConfigure runs before the create and upgrade callbacks, so schema setup and migrations
        // also run with foreign keys enforced.
        db.setForeignKeyConstraintsEnabled(true);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        i0_2 table = new i0_2(db);
        table.e();
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (db != null) {
            try {
                MigrationV9 migrationManager = new MigrationV9(db);
                migrationManager.migrate(oldVersion);
            } catch (Exception e) {
                i0_2 table = new i0_2(db);
                try {
                    CacheManager.clear();
                    table.f();
                    table.e();
                } catch (Exception e1) {
                    InstabugSDKLogger.e("IBG-Core", "Failed running destructive migration");
                }
                // Sent whether or not the fallback above succeeded; only the migration's own
                // exception is reported.
                CrashReporting.reportNonFatal(0, "Couldn't run migration on DB version " + oldVersion, e);
            }
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Downgrades have no migration path; failures here are logged only, not reported as
        // non-fatal.
        i0_2 table = new i0_2(db);
        try {
            CacheManager.clear();
            table.f();
            table.e();
        } catch (Exception e) {
            InstabugSDKLogger.e("IBG-Core", "Failed running destructive migration");
        }
    }
}
