/*
 * Holds one shared current reporting state, created lazily and starting as BUILDING.
 */
package app.core2;

public final class ReportStateManager {
    public static ReportStateManager instance;

    public ReportingState state;


    public ReportStateManager() {
        this.state = ReportingState.BUILDING;
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized ReportStateManager getInstance() {
        if (instance == null) {
            instance = new ReportStateManager();
        }
        return instance;
    }

}
