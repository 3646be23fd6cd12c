/*
 * Predicate over threads that is true when a thread's state is TERMINATED at the moment of the
 * call. The state can change between calls.
 */
package app.threads;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TerminatedThreadFilter extends Lambda implements Function1 {
    public static final TerminatedThreadFilter INSTANCE = new TerminatedThreadFilter();

    public TerminatedThreadFilter() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Thread thread = (Thread) obj;
        return Boolean.valueOf(thread.getState() == Thread.State.TERMINATED);
    }
}
