/*
 * Builds a read-only set of event types once, at class load. It combines the session, replay and
 * core groups in that order and keeps the first position of any type that appears in more than one
 * group. Each instance also owns a cache created with size 3.
 */
package instabug.events;

import caching.SizedCache;

import eventgroups.CoreEvents;
import eventgroups.ReplayEvents;
import eventgroups.SessionEvents;

import eventtypes.EventType;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class EventRegistry {
    public static final Set<EventType> allEvents;
    public final SizedCache lruCache = new SizedCache(3);

    static {
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        linkedHashSet.addAll(SessionEvents.events);
        linkedHashSet.addAll(ReplayEvents.events);
        linkedHashSet.addAll(CoreEvents.events);
        allEvents = Collections.unmodifiableSet(linkedHashSet);
    }
}
