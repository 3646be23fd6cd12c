/*
 * Describes schema version 2. applyMigration passes a DeferredAction bound to this migration to
 * the inherited execute, and getStep returns null, so no earlier step is chained below it.
 */
package database.migrations;

import android.database.sqlite.SQLiteDatabase;

import anr.bgcheck.DeferredAction;

public final class MigrationV2 extends Migration {
    public final SQLiteDatabase database;

    public MigrationV2(SQLiteDatabase database) {
        super(database);
        this.database = database;
    }

    @Override
    public final void applyMigration() {
        execute(new DeferredAction(2, this));
    }

    @Override
    public final MigrationStep getStep() {
        return null;
    }

    @Override
    public final int getVersion() {
        return 2;
    }
}
