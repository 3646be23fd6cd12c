/*
 * Wraps one contributor's getSessionsData call for the held session ids as a Callable; a
 * JSONException it throws reaches the caller wrapped in an ExecutionException when run through a
 * Future.
 */
package sessionsync;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;

import app.sessionplugin.SessionDataContributor;

public final class SessionsFetchTask implements Callable {

    public final SessionDataContributor store;

    public final List sessionIds;

    public SessionsFetchTask(SessionDataContributor store, ArrayList sessionIds) {
        this.store = store;
        this.sessionIds = sessionIds;
    }

    @Override
    public final Object call() throws JSONException {
        List sessionIds = this.sessionIds;
        return store.getSessionsData(sessionIds);
    }
}
