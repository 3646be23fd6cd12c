/*
 * Event bus for ReportingState values, shared as a single lazily created instance.
 */
package app.eventbus;

import com.instabug.library.core.eventbus.EventBus;

import app.core2.ReportingState;

public final class FeatureEventBus extends EventBus<ReportingState> {
    public static FeatureEventBus instance;

    /**
     * The first call builds the instance under the class lock, and later calls return that same
     * object.
     */
    public static synchronized FeatureEventBus getInstance() {
        FeatureEventBus featureEventBus;
        synchronized (FeatureEventBus.class) {
            if (instance == null) {
                instance = new FeatureEventBus();
            }
            featureEventBus = instance;
        }
        return featureEventBus;
    }
}
