package sessionsync;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the SessionSyncer singleton for lazy initialisation.
 */
public final class SessionSyncerProvider extends Lambda implements Function0 {

    public static final SessionSyncerProvider INSTANCE = new SessionSyncerProvider();

    public SessionSyncerProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return SessionSyncer.INSTANCE;
    }
}
