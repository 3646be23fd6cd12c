/*
 * Supplies the shared RateLimiter, kept in the SessionsServiceLocator object cache under the
 * RateLimiter class name behind a weak reference. Each invoke returns the cached limiter while it
 * is still reachable, and otherwise builds a new one wired to SyncSessionsAction and stores it.
 */
package sessionsync;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import app.di.SessionsServiceLocator;
import app.ratelimit.RateLimitSettings;
import app.ratelimit.RateLimiter;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CachedInstanceProvider extends Lambda implements Function0 {

    public static final CachedInstanceProvider INSTANCE = new CachedInstanceProvider();

    public CachedInstanceProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        SyncSessionsAction onLimited = SyncSessionsAction.INSTANCE;
        Lazy cache = SessionsServiceLocator.objectsCache;

        // The cache holds only a weak reference, so once nothing else keeps the limiter it can be
        // collected, and the next call makes a fresh one with fresh settings.
        Reference ref = (WeakReference) ((HashMap) cache.getValue()).get(RateLimiter.class.getName());

        Object referent;
        RateLimiter instance;
        if (ref != null && (referent = ref.get()) != null) {
            instance = (RateLimiter) referent;
        } else {
            instance = null;
        }
        if (instance == null) {
            instance = new RateLimiter<>(new RateLimitSettings(), onLimited, 1);
            ((HashMap) cache.getValue()).put(RateLimiter.class.getName(), new WeakReference<>(instance));
        }
        return instance;
    }
}
