/*
 * Describes schema version 9. applyMigration hands a PendingAction of kind 3 for this migration to
 * execute. getStep casts to MigrationStep the value of a Kotlin synchronized lazy whose
 * initializer is a DeferredAction of kind 3; that value is computed on first access and reused.
 */
package database.migrations;

import android.database.sqlite.SQLiteDatabase;

import anr.bgcheck.DeferredAction;
import anr.bgcheck.PendingAction;

import kotlin.SynchronizedLazyImpl;

public final class MigrationV9 extends Migration {
    public final SQLiteDatabase database;
    public final SynchronizedLazyImpl lazyDelegate;

    public MigrationV9(SQLiteDatabase database) {
        super(database);
        this.database = database;
        lazyDelegate = b20.g_2.U(new DeferredAction(3, this));
    }

    @Override
    public final void applyMigration() {
        execute(new PendingAction(3, this));
    }

    @Override
    public final MigrationStep getStep() {
        return (MigrationStep) lazyDelegate.getValue();
    }

    @Override
    public final int getVersion() {
        return 9;
    }
}
