/*
 * Callback for runtime repro mode updates; the whole feature-to-mode map arrives in one raw Map.
 */
package app.repro;

import java.util.Map;

/**
 * Receives the repro modes that arrive at runtime, keyed by feature (for example 32 for repro steps)
 * with the mode value for each.
 */
public interface ReproRuntimeStateListener {
    void updateModes(Map modesMap);
}
