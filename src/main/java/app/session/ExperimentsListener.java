/*
 * Single-method callback that takes a holder; ExperimentsHolder implements it to store the holder
 * and emit events.
 */
package app.session;

import app.bugs.BugUtilsKt;

public interface ExperimentsListener {

    void onExperimentsChanged(BugUtilsKt experimentsHolder);
}
