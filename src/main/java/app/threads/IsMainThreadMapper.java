/*
 * Kotlin function object that maps a Thread to a Boolean telling whether DiagnosticsHelper
 * considers it the main thread. The shared INSTANCE is stateless and reusable.
 */
package app.threads;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.diagnostics2.DiagnosticsHelper;

public final class IsMainThreadMapper extends Lambda implements Function1 {
    public static final IsMainThreadMapper INSTANCE = new IsMainThreadMapper();

    public IsMainThreadMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Thread thread = (Thread) obj;
        return Boolean.valueOf(DiagnosticsHelper.isMainThread(thread));
    }
}
