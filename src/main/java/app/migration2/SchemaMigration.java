/*
 * Runs one of two schema changes on an SQLiteDatabase, chosen by the int given at construction; a
 * null database makes either one a no-op. Type 0 drops bugs_table unless it holds rows. Every
 * other value creates the two fragment-span tables and adds two count columns to
 * apm_session_meta_data.
 */
package app.migration2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class SchemaMigration implements DatabaseMigration {
    public final int migrationType;

    public SchemaMigration(int i) {
        this.migrationType = i;
    }

    @Override
    public final void migrate(SQLiteDatabase sQLiteDatabase) {
        switch (this.migrationType) {
            case 0:
                if (sQLiteDatabase == null) {
                    return;
                }
                try {
                    // Any Exception while querying, counting or dropping, including a missing
                    // table, lands in the outer catch, which drops the table. So the table
                    // survives only when the query returns rows and the cursor then closes without
                    // error.
                    Cursor query = sQLiteDatabase.query("bugs_table", null, null, null, null, null, null);
                    try {
                        // An empty bugs table is dropped
                        boolean hasRows = query != null && query.getCount() > 0;
                        if (!hasRows) {
                            sQLiteDatabase.execSQL("DROP TABLE IF EXISTS bugs_table");
                        }
                    } catch (Throwable th) {
                        // The cursor is closed before rethrowing, and a failure during close is
                        // attached as suppressed, so the original error is the one that
                        // propagates.
                        if (query != null) {
                            try {
                                query.close();
                            } catch (Throwable closeError) {
                                th.addSuppressed(closeError);
                            }
                        }
                        throw th;
                    }
                    if (query != null) {
                        query.close();
                    }
                    return;
                } catch (Exception unused) {
                    sQLiteDatabase.execSQL("DROP TABLE IF EXISTS bugs_table");
                    return;
                }
            default:
                if (sQLiteDatabase != null) {
                    // ON DELETE CASCADE removes a session's fragment spans, and a span's events,
                    // together with their parent rows. SQLite enforces this only when foreign keys
                    // are enabled on the connection.
                    sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS apm_fragment_spans ( id INTEGER PRIMARY KEY AUTOINCREMENT,fragment_name TEXT,session_id INTEGER, CONSTRAINT session_id FOREIGN KEY (session_id) REFERENCES apm_session_table(session_id) ON DELETE CASCADE )");
                    sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS apm_fragment_spans_events ( id INTEGER PRIMARY KEY AUTOINCREMENT,event_name TEXT,start_time INTEGER,duration INTEGER,fragment_id INTEGER, CONSTRAINT fragment_id FOREIGN KEY (fragment_id) REFERENCES apm_fragment_spans(id) ON DELETE CASCADE )");
                    // Produces ALTER TABLE apm_session_meta_data ADD COLUMN
                    // fragment_spans_total_count INTEGER DEFAULT 0, so existing rows read 0.
                    // SQLite rejects adding a column that already exists, so this branch expects
                    // both columns to be absent.
                    String format = String.format("ALTER TABLE %s ADD COLUMN %s%s DEFAULT 0", Arrays.copyOf(new Object[]{"apm_session_meta_data", "fragment_spans_total_count", " INTEGER"}, 3));
                    Intrinsics.checkNotNullExpressionValue(format, "format(this, *args)");
                    sQLiteDatabase.execSQL(format);
                    String format2 = String.format("ALTER TABLE %s ADD COLUMN %s%s DEFAULT 0", Arrays.copyOf(new Object[]{"apm_session_meta_data", "fragment_spans_dropped_count", " INTEGER"}, 3));
                    Intrinsics.checkNotNullExpressionValue(format2, "format(this, *args)");
                    sQLiteDatabase.execSQL(format2);
                    return;
                }
                return;
        }
    }
}
