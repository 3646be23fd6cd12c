/*
 * Wraps one readiness check as a Callable so it can run on an executor: call asks dataSource
 * whether data for the held session ids is ready and returns that answer.
 */
package sessionsync;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.sessionplugin.SessionDataReadiness;

public final class DataReadyCheckTask implements Callable {

    public final SessionDataReadiness dataSource;

    /**
     * Held by reference, not copied.
     */
    public final List sessionIds;

    public DataReadyCheckTask(SessionDataReadiness dataSource, ArrayList sessionIds) {
        this.dataSource = dataSource;
        this.sessionIds = sessionIds;
    }

    @Override
    public final Object call() {
        List sessionIds = this.sessionIds;
        return dataSource.isDataReady(sessionIds);
    }
}
