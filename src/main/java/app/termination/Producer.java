/*
 * A zero-argument supplier of a DiagnosticsHelper.
 */
package app.termination;

import app.diagnostics2.DiagnosticsHelper;

public interface Producer {

    DiagnosticsHelper invoke();
}
