package app.session;

import java.util.concurrent.Executor;

import com.instabug.library.util.threading.PoolProvider;
import functions.Function0;
import internal.Intrinsics;
import internal.Lambda;
import runtime.Lazy;
import sessioncore.SessionLocator;

/**
 * Supplies the single-thread executor for session work.
 */
public final class SessionExecutorSupplier extends Lambda implements Function0 {

    public static final SessionExecutorSupplier instance = new SessionExecutorSupplier();

    public SessionExecutorSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        final Lazy $this$inject$iv = SessionLocator.lazyValue;
        final Executor executor$iv = PoolProvider.getSingleThreadExecutor("v3-session");
        // Fails if the executor lookup returned null, naming the call in the message.
        Intrinsics.f("getSingleThreadExecutor(\"v3-session\")", executor$iv);
        return executor$iv;
    }
}
