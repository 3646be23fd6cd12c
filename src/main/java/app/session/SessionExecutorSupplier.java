/*
 * Zero-argument function that asks PoolProvider for the single-thread executor registered under
 * the name v3-session and returns it.
 */
package app.session;

import java.util.concurrent.Executor;

import com.instabug.library.util.threading.PoolProvider;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import sessioncore.SessionLocator;

public final class SessionExecutorSupplier extends Lambda implements Function0 {

    public static final SessionExecutorSupplier instance = new SessionExecutorSupplier();

    public SessionExecutorSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        final Lazy $this$inject$iv = SessionLocator.lazyValue;
        final Executor executor$iv = PoolProvider.getSingleThreadExecutor("v3-session");
        // Throws NullPointerException if the pool returns null, so whenever invoke returns, the
        // caller holds an executor.
        Intrinsics.checkNotNullExpressionValue(executor$iv, "getSingleThreadExecutor(\"v3-session\")");
        return executor$iv;
    }
}
