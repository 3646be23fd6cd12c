/*
 * Keeps one Session per Integer key for the cached appId. Each session is created on its first
 * lookup and the same instance is returned afterwards.
 */
package analytics.tasks;

import java.util.HashSet;

import collections.LookupMap;

public final class ObjectCache extends BaseComponent {
    public String appId;
    public LookupMap sessions;
    public Long firstSeen;
    public Long lastSeen;
    public HashSet keys;

    @Override
    public final void onInitialize() {
    }

    /**
     * sessions must be assigned before the first call. A new Session receives this cache and the
     * appId as it stands at creation time, and a null key is stored like any other key.
     */
    public final Session getOrCreateSession(Integer key) {
        if (this.sessions.containsKey(key)) {
            return (Session) this.sessions.getOrDefault(key, null);
        } else {
            Session session = new Session(this, this.appId);
            this.sessions.put(key, session);
            return session;
        }
    }

    protected ObjectCache() {
        super(null);
    }
}
