/*
 * Provides one shared FragmentEvent event bus, created on the first getInstance call. Creation
 * runs under the class monitor, so concurrent first callers still get the same instance.
 */
package app.instabug.core;

import com.instabug.library.core.eventbus.EventBus;
import app.fragment.FragmentEvent;

public final class ScreenListStore extends EventBus<FragmentEvent> {
    public static ScreenListStore instance;

    public static synchronized ScreenListStore getInstance() {
        ScreenListStore screenListStore;
        synchronized (ScreenListStore.class) {
            if (instance == null) {
                instance = new ScreenListStore();
            }
            screenListStore = instance;
        }
        return screenListStore;
    }
}
