/*
 * Shared singleton subclass of BugUtilsKt, built with argument 0 and holding no fields of its own.
 */
package app.session2;

import app.bugs.BugUtilsKt;

public final class EmptySessionHolder extends BugUtilsKt {
    public static final EmptySessionHolder INSTANCE = new EmptySessionHolder();

    public EmptySessionHolder() {
        super(0);
    }
}
