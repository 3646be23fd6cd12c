/*
 * Describes schema version 6. applyMigration hands an IndexedTask of kind 2 for this migration to
 * execute. getStep returns a MigrationV5 on the same database, built once by LazyV5Factory inside
 * a Kotlin synchronized lazy.
 */
package database.migrations;

import android.database.sqlite.SQLiteDatabase;

import app.tasks.IndexedTask;

import kotlin.SynchronizedLazyImpl;

public final class MigrationV6 extends Migration {
    public final SQLiteDatabase database;
    public final SynchronizedLazyImpl lazyDelegate;

    public MigrationV6(SQLiteDatabase database) {
        super(database);
        this.database = database;
        lazyDelegate = b20.g_2.U(new LazyV5Factory(this));
    }

    @Override
    public final void applyMigration() {
        execute(new IndexedTask(2, this));
    }

    @Override
    public final MigrationStep getStep() {
        return (MigrationStep) lazyDelegate.getValue();
    }

    @Override
    public final int getVersion() {
        return 6;
    }
}
