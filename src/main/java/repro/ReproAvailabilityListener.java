/*
 * A repro provider whose screenshot availability can be set from configuration.
 */
package repro;

import app.repro.ReproProvider;

public interface ReproAvailabilityListener extends ReproProvider {
    void setReproScreenshotsAvailable(boolean available);
}
