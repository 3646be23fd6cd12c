/*
 * Handler given a list of session ids and passed as the callback to the RateLimiter that
 * CachedInstanceProvider builds. It moves those sessions from READY_FOR_SYNC to SYNCED in the
 * sessions store, then calls SessionSyncer.uploadSessions to drop contributor data and delete the
 * sessions.
 */
package sessionsync;

import java.util.List;

import app.session2.SessionSyncState;
import app.sessionstore.SessionsDataStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SyncSessionsAction extends Lambda implements Function1 {

    public static final SyncSessionsAction INSTANCE = new SyncSessionsAction();

    public SyncSessionsAction() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;

        SessionsSyncManager.getSyncConfig();

        // The state change comes first, so if uploadSessions throws, the sessions remain marked
        // SYNCED.
        SessionsDataStore store = (SessionsDataStore) SessionSyncer.storeProvider.getValue();
        store.changeSyncState(
                SessionSyncState.READY_FOR_SYNC,
                SessionSyncState.SYNCED,
                list
        );
        SessionSyncer.uploadSessions(list);
        return Unit.INSTANCE;
    }
}
