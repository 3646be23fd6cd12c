/*
 * Holds the create statement for the sdk_events table (a text primary key and an integer count)
 * and a count column pair marked TRUE.
 */
package diagnostics.db;

import android.provider.BaseColumns;

import kotlin.Pair;

public final class ZennoNorTable implements BaseColumns {
    public static final Pair countColumn;
    public static final String createTableSql;
    static {
        Boolean bool = Boolean.TRUE;
        countColumn = new Pair<>("count", bool);
        createTableSql = "CREATE TABLE IF NOT EXISTS sdk_events ( key TEXT PRIMARY KEY , count INTEGER ) ";
    }
}
