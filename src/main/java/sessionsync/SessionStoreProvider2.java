/*
 * Returns the same SessionsDataStoreImpl singleton as SessionStoreProvider and backs
 * ReadySyncMarker.storeProvider, so the marker and the syncer change state in one store.
 */
package sessionsync;

import app.sessionstore.SessionsDataStoreImpl;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SessionStoreProvider2 extends Lambda implements Function0 {

    public static final SessionStoreProvider2 INSTANCE = new SessionStoreProvider2();

    public SessionStoreProvider2() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return SessionsDataStoreImpl.INSTANCE;
    }
}
