/*
 * Runs one of two migration actions chosen by kind when invoked as a Kotlin Function0, then
 * returns the Unit value. Kind 0 treats the source as a MigrationV8 and changes its SQLite schema.
 * Any other kind treats the source as a TerminationsHandler: it runs the handler's migration and
 * notification, and subscribes the handler to lifecycle events when the result is a NoOpFunction.
 */
package database.migrations;

import android.database.sqlite.SQLiteDatabase;

import app.eventbus.LifecycleEventBus;
import com.instabug.library.util.InstabugSDKLogger;
import app.termination.ActivityLifecycleListener;
import app.termination.NoOpFunction;
import app.termination.TerminationsHandler;

import kotlin.Unit;

public final class MigrationTaskRunner extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final int kind;
    public final Object source;

    public MigrationTaskRunner(int kind, Object source) {
        super(0);
        this.kind = kind;
        this.source = source;
    }

    public final void run() {
        switch (kind) {
            case 0: {
                MigrationV8 migration = (MigrationV8) source;
                SQLiteDatabase database = migration.database;
                // Formats to ALTER TABLE fatal_hangs_table ADD COLUMN uuid TEXT DEFAULT NULL.
                // SQLite rejects adding a column that already exists, so execSQL throws if this
                // branch runs twice on one database.
                String query = String.format(
                        "ALTER TABLE %s ADD COLUMN %s%s DEFAULT NULL",
                        "fatal_hangs_table",
                        "uuid",
                        " TEXT");
                database.execSQL(query);

                String secondQuery = String.format(
                        "ALTER TABLE %s ADD COLUMN %s%s DEFAULT NULL",
                        "terminations_table",
                        "uuid",
                        " TEXT");
                database.execSQL(secondQuery);

                // IF NOT EXISTS keeps this statement harmless when session_incident is already
                // present.
                String query2 = "CREATE TABLE IF NOT EXISTS session_incident ( id INTEGER,session_id TEXT,incident_id TEXT,incident_type TEXT,validation_status INTEGER DEFAULT 0 )";
                database.execSQL(query2);
                return;
            }
            default: {
                TerminationsHandler handler = (TerminationsHandler) source;
                handler.migrate();
                handler.notifyMigrated();
                // A NoOpFunction result is logged as a failed migration. The handler is then
                // handed to an ActivityLifecycleListener on the lifecycle bus, and the
                // subscription is kept on the handler.
                if (handler.getMigrationResult() instanceof NoOpFunction) {
                    InstabugSDKLogger.d("Terminations migration failed on wake, subscribing to lifecycle");
                    handler.lifecycleSubscription = LifecycleEventBus.INSTANCE.subscribe(new ActivityLifecycleListener(handler));
                }
                return;
            }
        }
    }

    @Override
    public final Object invoke() {
        run();
        return Unit.a;
    }
}
