/*
 * Finishes a sync in two steps: every session data contributor drops the data for the given
 * session ids in parallel on the IO pool, and then those sessions are deleted from the sessions
 * store. Deletion runs only after each contributor task has completed without error. The store is
 * reached through lazily resolved singletons.
 */
package sessionsync;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import app.collections.CollectionSizes;
import app.common.InstabugLog;
import com.instabug.library.util.threading.PoolProvider;
import app.sessionplugin.SessionDataContributor;
import app.sessionstore.SessionsDataStore;
import kotlin.Lazy;

public final class SessionSyncer {

    public static final SessionSyncer INSTANCE = new SessionSyncer();

    public static final Lazy storeProvider =
            InstabugLog.lazy(SessionStoreProvider.INSTANCE);

    public static final Lazy sessionStoreProvider =
            InstabugLog.lazy(SortOrder.INSTANCE);

    public static final Lazy mergerProvider =
            InstabugLog.lazy(SessionMergerProvider.INSTANCE);

    public static final Lazy mapperProvider =
            InstabugLog.lazy(SessionsMapperProvider.INSTANCE);

    public static void uploadSessions(List sessionIds) {
        try {
            // Contributors come from c_2.e(); each element is treated as a SessionDataContributor.
            ArrayList stores = com.instabug.library.core.plugin.c_2.e();
            ArrayList destination =
                    new ArrayList<>(CollectionSizes.sizeOrDefault(stores, 10));
            for (SessionDataContributor store : (ArrayList<SessionDataContributor>) stores) {
                destination.add(PoolProvider.submitIOTask(new SessionIdsSyncTask(store, sessionIds)));
            }
            // Futures are awaited in submission order. The first failure throws out before later
            // ones are awaited, though those tasks may still run, and deleteSessions is then
            // skipped.
            for (Future future : (ArrayList<Future>) destination) {
                future.get();
            }
            SessionsDataStore sessionsStore = (SessionsDataStore) storeProvider.getValue();
            sessionsStore.deleteSessions(sessionIds);
        } catch (Throwable thrown) {
            // Checked ExecutionException and InterruptedException leave unchanged; sneakyThrow
            // never returns, so the outer throw only ends this path.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from Future.get() without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
