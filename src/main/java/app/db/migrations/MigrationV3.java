/*
 * Defines schema version 3, chained after version 2 on the same database. Upgrading hands a
 * DeferredAction with selector 2 to execute.
 */
package app.db.migrations;

import android.database.sqlite.SQLiteDatabase;

import database.migrations.Migration;
import database.migrations.MigrationStep;

import tasks.DeferredAction;

/**
 * Schema migration to version 3; its previous migration is {@link MigrationV2}.
 */
public final class MigrationV3 extends Migration {
    public final SQLiteDatabase database;

    public MigrationV3(SQLiteDatabase sQLiteDatabase) {
        super(sQLiteDatabase);
        database = sQLiteDatabase;
    }

    @Override
    public final void upgrade() {
        execute(new DeferredAction(2, this));
    }

    @Override
    public final MigrationStep getPrevious() {
        // A new MigrationV2 is created on each call, so callers receive distinct objects that
        // share the one database.
        return new MigrationV2(database);
    }

    @Override
    public final int getVersion() {
        return 3;
    }
}
