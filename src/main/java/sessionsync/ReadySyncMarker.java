/*
 * Promotes offline sessions to ready-for-sync when sessions become available. It asks the store
 * for sessions in the OFFLINE or READY_FOR_SYNC state and lets the given SessionsSource map them
 * to id and state pairs. It then keeps the ids whose mapped state is OFFLINE and moves those ids
 * from OFFLINE to READY_FOR_SYNC in the same store.
 */
package sessionsync;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.collections.CollectionSizes;
import app.common.InstabugLog;
import app.session2.SessionSyncState;
import app.sessionstore.SessionsDataStore;
import kotlin.Lazy;
import kotlin.Pair;

public final class ReadySyncMarker implements SessionsListener {

    public static final ReadySyncMarker INSTANCE = new ReadySyncMarker();

    public static final Lazy storeProvider =
            InstabugLog.lazy(SessionStoreProvider2.INSTANCE);

    @Override
    public final void onSessionsAvailable(SessionsSource sessionsSource) {
        SessionsDataStore store = (SessionsDataStore) storeProvider.getValue();
        SessionSyncState[] onlineState = new SessionSyncState[2];
        SessionSyncState syncState = SessionSyncState.OFFLINE;
        onlineState[0] = syncState;
        SessionSyncState readyForSync = onlineState[1] =
                SessionSyncState.READY_FOR_SYNC;

        // The filter below looks at the state returned by mapSyncStates, not the one stored.
        List<Pair<String, SessionSyncState>> states =
                sessionsSource.mapSyncStates(store.queryByStates(onlineState));
        Object value = states.isEmpty() ?
                null : states;
        // Nothing is changed when no pairs come back or none of them is offline.
        if (value == null)
            return;
        Collection<Pair<String, SessionSyncState>> offlineStates = new ArrayList<>();
        Iterator<Pair<String, SessionSyncState>> iterator = states.iterator();
        while (iterator.hasNext()) {
            Pair<String, SessionSyncState> element = iterator.next();

            // Example: (a, OFFLINE), (b, READY_FOR_SYNC), (c, OFFLINE) leave [a, c], so a and c
            // move to READY_FOR_SYNC and b is left alone.
            boolean isOffline = element.getSecond() == syncState;
            if (isOffline) {
                offlineStates.add(element);
            }
        }
        Collection<String> destination =
                new ArrayList<>(CollectionSizes.sizeOrDefault(offlineStates, 10));
        for (Pair<String, SessionSyncState> it : offlineStates) {
            String str = it.getFirst();
            destination.add(str);
        }
        Object values = destination.isEmpty() ? null : destination;
        if (values == null)
            return;

        List<String> readyIds = (List<String>) values;
        ((SessionsDataStore) storeProvider.getValue()).changeSyncState(syncState, readyForSync, readyIds);
    }
}
