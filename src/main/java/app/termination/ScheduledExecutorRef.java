/*
 * A one-argument function, bound to a CommonsLocator, that makes a scheduled executor for a
 * thread-name tag. invoke builds the executor itself and does not call the locator.
 */
package app.termination;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import com.instabug.library.util.threading.PriorityThreadFactory;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import com.instabug.commons.di.CommonsLocator;

public final class ScheduledExecutorRef extends FunctionReferenceImpl implements Function1 {
    public ScheduledExecutorRef(CommonsLocator locator) {
        super(1, locator, CommonsLocator.class, "getScheduledExecutor", "getScheduledExecutor(Ljava/lang/String;)Ljava/util/concurrent/ScheduledExecutorService;", 0);
    }

    @Override 
    public final Object invoke(Object arg) {
        // The argument must be a String, or the cast throws.
        String tag = (String) arg;
        // Each call returns a new single-thread executor rather than a shared one. The caller must
        // shut it down.
        ScheduledExecutorService scheduledExecutor = Executors.newSingleThreadScheduledExecutor(new PriorityThreadFactory(tag, 10));
        return scheduledExecutor;
    }
}
