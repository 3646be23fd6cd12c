package app.migration2;

import android.database.sqlite.SQLiteDatabase;

/**
 * One schema step applied to an open database.
 */
@FunctionalInterface
public interface DatabaseMigration {

    /**
     * Performs this migration on the specified database.
     */
    void migrate(SQLiteDatabase db);
}
