/*
 * Provides one shared instance of a DiagnosticsHelper subclass built with argument 0.
 */
package app.termination;

import app.diagnostics2.DiagnosticsHelper;

public final class NoOpFunction extends DiagnosticsHelper {
    public static final NoOpFunction INSTANCE = new NoOpFunction();

    public NoOpFunction() {
        super(0);
    }
}
