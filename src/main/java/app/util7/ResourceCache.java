/*
 * One shared instance holds a string-keyed resource cache created with a bound of 20.
 */
package app.util7;

import app.cache.BoundedCache;
import app.resource.LoadedResource;

public final class ResourceCache {
    public static final ResourceCache instance = new ResourceCache();
    public final BoundedCache<String, LoadedResource> memoryCache = new BoundedCache<>(20);
}
