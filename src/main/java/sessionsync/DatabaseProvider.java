/*
 * No-argument function that returns the SyncDatabase singleton for use as a deferred supplier;
 * each call yields the same INSTANCE.
 */
package sessionsync;

import app.syncstore.SyncDatabase;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DatabaseProvider extends Lambda implements Function0 {
    public static final DatabaseProvider INSTANCE = new DatabaseProvider();

    public DatabaseProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return SyncDatabase.INSTANCE;
    }
}
