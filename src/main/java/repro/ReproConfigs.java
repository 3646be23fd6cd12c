/*
 * Combines configuration-parse and reset callbacks with runtime mode updates into one contract.
 */
package repro;

import app.repro.ReproRuntimeStateListener;

public interface ReproConfigs extends ReproStateListener, ReproRuntimeStateListener {
}
