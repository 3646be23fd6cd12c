/*
 * Function of one argument that ignores its input and returns Unit, usable wherever a builder
 * action is required but nothing should be configured.
 */
package app.threads;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoOpBuilderAction extends Lambda implements Function1 {
    public static final NoOpBuilderAction INSTANCE = new NoOpBuilderAction();

    public NoOpBuilderAction() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        return Unit.INSTANCE;
    }
}
