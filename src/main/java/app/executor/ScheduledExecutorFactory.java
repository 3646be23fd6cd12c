/*
 * Presents the core component's getScheduledExecutor as a one-argument function: given a thread
 * name, it returns a new executor whose threads come from a PriorityThreadFactory built with that
 * name and the value 10.
 */
package app.executor;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import com.instabug.library.util.threading.PriorityThreadFactory;

import app.core.CoreComponent;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

// Function reference that creates a named single-thread scheduled executor.
public final class ScheduledExecutorFactory extends FunctionReferenceImpl implements Function1 {
    public ScheduledExecutorFactory(CoreComponent coreComponent) {
        super(1, coreComponent, CoreComponent.class, "getScheduledExecutor", "getScheduledExecutor(Ljava/lang/String;)Ljava/util/concurrent/ScheduledExecutorService;", 0);
    }

    @Override
    public final Object invoke(Object o) {
        String p0 = (String) o;
        kotlin.jvm.internal.Intrinsics.g("p0", p0);
        ((CoreComponent) this.receiver).getClass();
        // Each call builds a separate executor, so two calls with the same name give two
        // independent threads that the caller must each shut down.
        ScheduledExecutorService newSingleThreadScheduledExecutor = Executors.newSingleThreadScheduledExecutor(new PriorityThreadFactory(p0, 10));
        kotlin.jvm.internal.Intrinsics.f("PriorityThreadFactory(na\u2026cutor(tFactory)\n        }", newSingleThreadScheduledExecutor);
        return newSingleThreadScheduledExecutor;
    }
}
