/*
 * Holds a lazy value whose initializer is EmptyMapFactory. entry rejects a null key and returns a
 * new PrefsCache for the key and default on every call.
 */
package instabug.prefs;

import ktinternal.ParameterChecks;

import runtime.InstabugLog;
import runtime.LazyValue;

public final class PrefsCacheHolder {

    public static final LazyValue lazyCache;

    static {
        lazyCache = InstabugLog.lazy(EmptyMapFactory.INSTANCE);
    }

    public static PrefsCache entry(String key, Object def) {
        ParameterChecks.checkNotNull("key", key);
        return new PrefsCache(key, def);
    }
}
