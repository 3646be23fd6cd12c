/*
 * Keeps process-wide weak references keyed by a class-name string and hands out one
 * SharedCacheImpl for as long as the reference has not been cleared. getCached returns null for a
 * missing key, a null entry or a cleared reference. getSharedCache then creates a new instance and
 * stores a fresh weak reference under the same key, replacing the old entry.
 */
package registry;

import kotlin.Lazy;
import b20.g_2;

import cache.SharedCache;
import cache.SharedCacheImpl;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class CacheRegistry {
    public static final LinkedHashMap cacheMap = new LinkedHashMap();
    public static final Lazy firstFactory = g_2.U(SecondCacheFactory.instance);
    public static final Lazy secondFactory = g_2.U(FirstCacheFactory.instance);

    public static final CacheRegistry instance = new CacheRegistry();

    public static Object getCached(String key) {
        // Entries are WeakReferences, so a present key can still map to a cleared referent.
        if (cacheMap.containsKey(key) && cacheMap.get(key) != null) {
            Object obj = cacheMap.get(key);
            Intrinsics.d(obj);
            if (((WeakReference) obj).get() != null) {
                Object obj2 = cacheMap.get(key);
                Intrinsics.d(obj2);
                return ((WeakReference) obj2).get();
            }
        }
        return null;
    }

    public static SharedCache getSharedCache() {
        // The key is the string form of SharedCache's class reference, not SharedCacheImpl's.
        String cls = Reflection.a(SharedCache.class).toString();
        Object cached = getCached(cls);
        if (cached == null) {
            cached = new SharedCacheImpl();
            cacheMap.put(cls, new WeakReference(cached));
        }
        return (SharedCache) cached;
    }
}
