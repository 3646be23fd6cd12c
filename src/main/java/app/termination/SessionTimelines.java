/*
 * Holds a session's foreground and background entry lists, fixed at construction, as a
 * DiagnosticsHelper subclass built with argument 0.
 */
package app.termination;

import app.diagnostics2.DiagnosticsHelper;

import java.util.ArrayList;
import java.util.List;

public final class SessionTimelines extends DiagnosticsHelper {

    public final List foregroundEntries;

    public final List backgroundEntries;

    public SessionTimelines(List list, ArrayList arrayList) {
        super(0);
        this.foregroundEntries = list;
        this.backgroundEntries = arrayList;
    }
}
