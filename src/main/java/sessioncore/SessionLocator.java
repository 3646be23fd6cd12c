/*
 * Keeps the session module's shared instances in one lazily created map.
 */
package sessioncore;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Service locator of the session module. The session suppliers read {@link #lazyValue} as the
 * receiver of their inject calls: it holds the shared instances the locator hands out, keyed by
 * class name and weakly held, built on first use.
 */
public final class SessionLocator {

    /**
     * LazyKt.lazy without a mode creates the map once, under a lock. Once an entry's object has
     * been collected, that entry's get() returns null.
     */
    public static final Lazy<HashMap<String, WeakReference<Object>>> lazyValue =
            LazyKt.lazy(HashMap::new);

    private SessionLocator() {
    }
}
