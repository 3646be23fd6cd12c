/*
 * No-argument function returning the SessionDataMapperImpl singleton; SessionSyncer wraps it in
 * its mergerProvider lazy.
 */
package sessionsync;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SessionMergerProvider extends Lambda implements Function0 {

    public static final SessionMergerProvider INSTANCE = new SessionMergerProvider();

    public SessionMergerProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return SessionDataMapperImpl.INSTANCE;
    }
}
