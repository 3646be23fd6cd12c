/*
 * Describes schema version 4. applyMigration runs a MigrationV4Task through execute. getStep casts
 * to MigrationStep the value of a Kotlin synchronized lazy whose initializer is a ProviderLambda
 * of kind 1; that value is computed on first access and cached.
 */
package database.migrations;

import android.database.sqlite.SQLiteDatabase;

import app.user.ProviderLambda;

import kotlin.SynchronizedLazyImpl;

public final class MigrationV4 extends Migration {
    public final SQLiteDatabase database;
    public final SynchronizedLazyImpl lazyDelegate;

    public MigrationV4(SQLiteDatabase database) {
        super(database);
        this.database = database;
        lazyDelegate = b20.g_2.U(new ProviderLambda(1, this));
    }

    @Override
    public final void applyMigration() {
        execute(new MigrationV4Task(this));
    }

    @Override
    public final MigrationStep getStep() {
        return (MigrationStep) lazyDelegate.getValue();
    }

    @Override
    public final int getVersion() {
        return 4;
    }
}
