package app.config3;

import p20.UnaryFunction;

import q20.ArityLambda;

import z20.TextMatcher;

/**
 * Single-argument predicate over stack frames; returns a Boolean, so callers receive a boxed
 * value.
 */
public final class StackTraceFilter extends ArityLambda implements UnaryFunction {
    public static final StackTraceFilter INSTANCE = new StackTraceFilter();

    public StackTraceFilter() {
        super(1);
    }

    // Keeps only frames whose class name does not mention IBGDiagnostics.
    @Override
    public final Object invoke(Object frame) {
        StackTraceElement stackTraceElement = (StackTraceElement)frame;
        String className = stackTraceElement.getClassName();
        // The false argument is passed straight through to the matcher; XOR with true negates its
        // result, so matching frames yield false.
        return (TextMatcher.containsText(className, "IBGDiagnostics", false) ^ true);
    }
}
