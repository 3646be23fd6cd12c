/*
 * Describes schema version 8. applyMigration runs MigrationTaskRunner kind 0, which adds uuid
 * columns to two tables and creates session_incident. getStep casts to MigrationStep the cached
 * value of a lazy built from a LazyFactory for this migration.
 */
package database.migrations;

import android.database.sqlite.SQLiteDatabase;

import app.db.migrations.LazyFactory;

import kotlin.SynchronizedLazyImpl;

public final class MigrationV8 extends Migration {
    public final SQLiteDatabase database;
    public final SynchronizedLazyImpl lazyDelegate;

    public MigrationV8(SQLiteDatabase database) {
        super(database);
        this.database = database;
        lazyDelegate = b20.g_2.U(new LazyFactory(this, 1));
    }

    @Override
    public final void applyMigration() {
        execute(new MigrationTaskRunner(0, this));
    }

    @Override
    public final MigrationStep getStep() {
        return (MigrationStep) lazyDelegate.getValue();
    }

    @Override
    public final int getVersion() {
        return 8;
    }
}
