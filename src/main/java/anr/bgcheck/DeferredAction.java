/*
 * An action with no arguments in which kind picks both the target's type and the work. Kind 0
 * starts the uploader for an enabled BgAnrPlugin. Kind 1 returns an editor of a CrashPrefs' shared
 * preferences. Kind 2 creates the custom trace tables on a MigrationV3 database. Any other kind
 * resets the terminations table and drops the non-fatal tables on a MigrationV9 database. invoke
 * handles kind 1 itself and sends every other kind to execute.
 */
package anr.bgcheck;

import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import database.migrations.MigrationV9;
import app.crash2.CrashPrefs;
import storage.KeyValueStore;
import app.anr.AnrUploader;
import tracesmigrations.MigrationV3;

public final class DeferredAction extends q20.n_2 implements p20.a_2 {
    /**
     * The target must have the type that its kind's branch casts to, otherwise a
     * ClassCastException is thrown.
     */
    public final int kind;
    public final Object target;

    public DeferredAction(int kind, Object obj) {
        super(0);
        this.kind = kind;
        this.target = obj;
    }

    public final void execute() {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                // When the feature is off, a NetworkActivated event does nothing.
                if (((BgAnrPlugin) obj).enabled) {
                    b20.m_2 cacheLazy = Modules.cacheHolder;
                    AnrUploader uploader = AnrUploader.getInstance();
                    q20.l_2.f("getInstance()", uploader);
                    uploader.start();
                }
                return;
            case 2:
                {
                    MigrationV3 migrationV3 = (MigrationV3) obj;
                    // IF NOT EXISTS lets both statements rerun on a database that already has
                    // these tables. The attributes table is created second because its foreign key
                    // references the traces table. Deleting a trace cascades to its attributes.
                    migrationV3.database.execSQL("CREATE TABLE IF NOT EXISTS diagnostics_custom_traces ( trace_id INTEGER PRIMARY KEY AUTOINCREMENT,name TEXT,start_time INTEGER,started_on_bg INTEGER,ended_on_bg INTEGER,duration INTEGER default -1 )");
                    migrationV3.database.execSQL("CREATE TABLE IF NOT EXISTS custom_traces_attributes ( attribute_id INTEGER PRIMARY KEY AUTOINCREMENT,trace_id INTEGER,attribute_key TEXT,attribute_value TEXT,CONSTRAINT trace_id FOREIGN KEY (trace_id) REFERENCES diagnostics_custom_traces(trace_id) ON DELETE CASCADE )");
                    return;
                }
            default:
                {
                    SQLiteDatabase sQLiteDatabase = ((MigrationV9) obj).database;
                    // The terminations table is dropped and recreated with a uuid column. The
                    // stored termination state key is removed between the two statements, so the
                    // stored state and the table are reset together.
                    sQLiteDatabase.execSQL("DROP TABLE IF EXISTS terminations_table");
                    KeyValueStore.remove("app_termination_state");
                    sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS terminations_table ( id INTEGER,temporary_server_token TEXT,termination_state TEXT,state TEXT,uuid TEXT DEFAULT NULL)");
                    sQLiteDatabase.execSQL("DROP TABLE IF EXISTS non_fatal");
                    sQLiteDatabase.execSQL("DROP TABLE IF EXISTS non_fatal_occurrence");
                    return;
                }
        }
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                execute();
                return b20.w_2.a;
            case 1:
                {
                    Object sharedPreferences = ((CrashPrefs) this.target).preferences.getValue();
                    q20.l_2.f("<get-sharedPreferences>(...)", sharedPreferences);
                    return ((SharedPreferences) sharedPreferences).edit();
                }
            case 2:
                execute();
                return b20.w_2.a;
            default:
                execute();
                return b20.w_2.a;
        }
    }
}
