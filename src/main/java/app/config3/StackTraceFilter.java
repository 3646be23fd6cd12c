/*
 * A stateless predicate over stack frames, shared through its single instance, that returns true
 * for a frame to keep.
 */
package app.config3;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.text.StringsKt;

public final class StackTraceFilter extends Lambda implements Function1 {
    public static final StackTraceFilter INSTANCE = new StackTraceFilter();

    public StackTraceFilter() {
        super(1);
    }

    // Keeps only frames whose class name does not mention IBGDiagnostics.
    @Override
    public final Object invoke(Object frame) {
        StackTraceElement stackTraceElement = (StackTraceElement)frame;
        String className = stackTraceElement.getClassName();
        // The match is case-sensitive because ignoreCase is false, and XOR with true negates it.
        return (StringsKt.contains(className, "IBGDiagnostics", false) ^ true);
    }
}
