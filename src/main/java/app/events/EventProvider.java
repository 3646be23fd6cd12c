/*
 * Creates a new EventSubscriber on each get, passing it the TargetingChecker that the source
 * provider returns at that moment.
 */
package app.events;

import inject.Provider2;
import targeting.TargetingChecker;

public final class EventProvider implements Provider2 {
    public final Provider2<TargetingChecker> eventSource;

    public EventProvider(Provider2<TargetingChecker> eventSource) {
        this.eventSource = eventSource;
    }

    @Override
    public final Object get() {
        return new EventSubscriber(eventSource.get());
    }
}
