/*
 * Supplies the shared Limiter from the ServiceLocator cache. When none is cached, it creates one
 * around RateLimiter.getInstance() with SessionTerminator as its onLimited callback. Lookup and
 * creation run inside a lock on ServiceLocator.INSTANCE, so concurrent callers cannot each build
 * and store their own Limiter.
 */
package app.attachment;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import limiter.Limiter;

import app.crash2.RateLimiter;

import servicelocator.ServiceLocator;

public final class LimitedUploaderProvider extends Lambda implements Function0 {
    public static final LimitedUploaderProvider INSTANCE = new LimitedUploaderProvider();

    public LimitedUploaderProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        Limiter limiter;
        ServiceLocator serviceLocator = ServiceLocator.INSTANCE;
        SessionTerminator sessionTerminator = SessionTerminator.INSTANCE;
        synchronized (serviceLocator) {
            Intrinsics.checkNotNullParameter(sessionTerminator, "onLimited");
            // The cache key is the Kotlin class's string form, so every Limiter lookup shares one
            // slot.
            String key = Reflection.getOrCreateKotlinClass(Limiter.class).toString();
            Object cached = ServiceLocator.get(key);
            if (cached == null) {
                limiter = null;
            } else {
                limiter = (Limiter) cached;
            }
            if (limiter == null) {
                RateLimiter instance = RateLimiter.getInstance();
                Intrinsics.checkNotNullExpressionValue(instance, "getInstance()");
                limiter = new Limiter<>(instance, sessionTerminator, 0);
                // Stored behind a WeakReference, so the cache alone does not keep the Limiter
                // alive.
                ServiceLocator.cache.put(key, new WeakReference<>(limiter));
            }
        }
        return limiter;
    }
}
