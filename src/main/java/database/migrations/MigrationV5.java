/*
 * Describes schema version 5. applyMigration hands an ExecutorTask of kind 2 for this migration to
 * execute. getStep returns a MigrationV4 on the same database, built once by LazyMigrationFactory
 * kind 0 inside a Kotlin synchronized lazy.
 */
package database.migrations;

import android.database.sqlite.SQLiteDatabase;

import app.executor.ExecutorTask;

import kotlin.SynchronizedLazyImpl;

public final class MigrationV5 extends Migration {
    public final SQLiteDatabase database;
    public final SynchronizedLazyImpl lazyDelegate;

    public MigrationV5(SQLiteDatabase database) {
        super(database);
        this.database = database;
        lazyDelegate = b20.g_2.U(new LazyMigrationFactory(0, this));
    }

    @Override
    public final void applyMigration() {
        execute(new ExecutorTask(2, this));
    }

    @Override
    public final MigrationStep getStep() {
        return (MigrationStep) lazyDelegate.getValue();
    }

    @Override
    public final int getVersion() {
        return 5;
    }
}
