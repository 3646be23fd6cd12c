/*
 * Wraps one contributor's dropSessionsData call for the given session ids as a Callable returning
 * Unit, so SessionSyncer can run one per contributor on the IO pool and wait on each Future.
 */
package sessionsync;

import java.util.List;
import java.util.concurrent.Callable;

import app.sessionplugin.SessionDataContributor;
import kotlin.Unit;

public final class SessionIdsSyncTask implements Callable<Unit> {

    public final SessionDataContributor sessionsSource;

    public final List sessionIds;

    public SessionIdsSyncTask(SessionDataContributor sessionsSource, List sessionIds) {
        this.sessionsSource = sessionsSource;
        this.sessionIds = sessionIds;
    }

    @Override
    public final Unit call() {
        List sessionIds = this.sessionIds;
        sessionsSource.dropSessionsData(sessionIds);
        return Unit.INSTANCE;
    }
}
