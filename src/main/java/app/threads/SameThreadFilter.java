/*
 * Predicate that is true only for the exact Thread object captured at construction, compared by
 * reference rather than by id or name.
 */
package app.threads;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SameThreadFilter extends Lambda implements Function1 {
    public final Thread thread;

    public SameThreadFilter(Thread thread) {
        super(1);
        this.thread = thread;
    }

    @Override
    public final Object invoke(Object obj) {
        Thread thread = (Thread) obj;
        return Boolean.valueOf(thread == this.thread);
    }
}
