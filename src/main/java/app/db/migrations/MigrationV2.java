/*
 * Defines schema version 2 as the first step in the migration chain, because getPrevious returns
 * null. Upgrading hands a MigrationTask with selector 0 to execute.
 */
package app.db.migrations;

import android.database.sqlite.SQLiteDatabase;

import database.migrations.Migration;
import database.migrations.MigrationStep;

/**
 * Schema migration to version 2; it has no previous migration.
 */
public final class MigrationV2 extends Migration {
    public final SQLiteDatabase database;

    public MigrationV2(SQLiteDatabase sQLiteDatabase) {
        super(sQLiteDatabase);
        // The same database is also kept here so that later steps can pass it on.
        database = sQLiteDatabase;
    }

    @Override
    public final void upgrade() {
        execute(new MigrationTask(this, 0));
    }

    @Override
    public final MigrationStep getPrevious() {
        return null;
    }

    @Override
    public final int getVersion() {
        return 2;
    }
}
