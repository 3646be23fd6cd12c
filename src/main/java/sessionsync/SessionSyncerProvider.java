package sessionsync;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the sessions syncer singleton (com.instabug.library.sessionV3.sync.j, of which SessionSyncer is a copy) for lazy initialisation.
 */
public final class SessionSyncerProvider extends Lambda implements Function0 {

    public static final SessionSyncerProvider INSTANCE = new SessionSyncerProvider();

    public SessionSyncerProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return com.instabug.library.sessionV3.sync.j.a;
    }
}
