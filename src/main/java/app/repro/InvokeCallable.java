/*
 * Adapts a Kotlin Function0, here a LazyMigrationFactory, to a Callable so it can be submitted to
 * an executor; call invokes the function once and returns its result unchanged.
 */
package app.repro;

import java.util.concurrent.Callable;

import database.migrations.LazyMigrationFactory;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class InvokeCallable implements Callable {
    public final Function0 function;

    public InvokeCallable(LazyMigrationFactory lazyMigrationFactory) {
        this.function = lazyMigrationFactory;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Function0 function0 = this.function;
        Intrinsics.checkNotNullParameter(function0, "$tmp0");
        return function0.invoke();
    }
}
