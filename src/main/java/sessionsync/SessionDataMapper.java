/*
 * Contract for turning a batch of session maps into HashSeeds and for taking a set of synced ids.
 */
package sessionsync;

import java.util.ArrayList;
import java.util.Set;

import app.session2.HashSeeds;

public interface SessionDataMapper {

    HashSeeds mapSessions(ArrayList sessions);

    void removeSyncedIds(Set ids);
}
