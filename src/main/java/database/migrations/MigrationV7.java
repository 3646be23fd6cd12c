/*
 * Describes schema version 7. applyMigration runs a MigrationV7Task through execute. getStep
 * returns a MigrationV6 on the same database, built once by WakeMigrationFactory kind 0 inside a
 * Kotlin synchronized lazy.
 */
package database.migrations;

import android.database.sqlite.SQLiteDatabase;

import kotlin.SynchronizedLazyImpl;

public final class MigrationV7 extends Migration {
    public final SQLiteDatabase database;
    public final SynchronizedLazyImpl lazyDelegate;

    public MigrationV7(SQLiteDatabase database) {
        super(database);
        this.database = database;
        lazyDelegate = b20.g_2.U(new WakeMigrationFactory(0, this));
    }

    @Override
    public final void applyMigration() {
        execute(new MigrationV7Task(this));
    }

    @Override
    public final MigrationStep getStep() {
        return (MigrationStep) lazyDelegate.getValue();
    }

    @Override
    public final int getVersion() {
        return 7;
    }
}
