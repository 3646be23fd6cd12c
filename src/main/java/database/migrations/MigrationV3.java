/*
 * Describes schema version 3. It holds the database and a Kotlin synchronized lazy that builds a
 * MigrationV2 on the same database. applyMigration hands a WakeOperation for this migration to
 * execute. getStep returns the lazily built MigrationV2, which is created on first access and
 * reused afterwards.
 */
package database.migrations;

import android.database.sqlite.SQLiteDatabase;

import anr.bgcheck.WakeOperation;

import kotlin.SynchronizedLazyImpl;

public final class MigrationV3 extends Migration {
    public final SQLiteDatabase database;
    public final SynchronizedLazyImpl lazyDelegate;

    public MigrationV3(SQLiteDatabase database) {
        super(database);
        this.database = database;
        lazyDelegate = b20.g_2.U(new LazyV3Factory(this));
    }

    @Override
    public final void applyMigration() {
        execute(new WakeOperation(2, this));
    }

    @Override
    public final MigrationStep getStep() {
        return (MigrationStep) lazyDelegate.getValue();
    }

    @Override
    public final int getVersion() {
        return 3;
    }
}
