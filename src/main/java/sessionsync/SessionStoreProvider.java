/*
 * No-argument function returning the SessionsDataStoreImpl singleton; it backs
 * SessionSyncer.storeProvider, which SyncSessionsAction also reads.
 */
package sessionsync;

import app.sessionstore.SessionsDataStoreImpl;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SessionStoreProvider extends Lambda implements Function0 {

    public static final SessionStoreProvider INSTANCE = new SessionStoreProvider();

    public SessionStoreProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return SessionsDataStoreImpl.INSTANCE;
    }
}
