/*
 * Opens the ibg_diagnostics.db SQLite file at schema version 3, with foreign keys enabled on each
 * connection. A new file gets its tables from CoreUtils.createTables. An older file is migrated by
 * MigrationV3. A newer file, or a migration that throws, falls back to
 * CoreUtils.runDestructiveMigration.
 */
package diagnostics.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.database.CoreUtils;

import app.db.migrations.MigrationV3;

import lorrarel.CrashReporting;

public final class DiagnosticsDbHelper extends SQLiteOpenHelper {
    public DiagnosticsDbHelper(Context context) {
        super(context, "ibg_diagnostics.db", null, 3);
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
        if (db != null) {
            // SQLite leaves foreign-key enforcement off by default and sets it per connection, so
            // it is switched on here, before create, upgrade or open run.
            db.setForeignKeyConstraintsEnabled(true);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        CoreUtils.createTables(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        CoreUtils.runDestructiveMigration(db);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (db != null) {
            // Any Throwable from the migration is caught, so it does not propagate out of
            // onUpgrade.
            Throwable failure = null;
            try {
                new MigrationV3(db).migrateFrom(oldVersion);
            } catch (Throwable t) {
                failure = t;
            }

            if (failure != null) {
                // Tables are rebuilt destructively before the failure is reported with the old
                // version, e.g. "Couldn't run migration on DB version 2".
                CoreUtils.runDestructiveMigration(db);
                String message = "Couldn't run migration on DB version " + oldVersion;
                CrashReporting.reportNonFatal(0, message, failure);
            }
        }
    }
}
