package app.cache.keys

import app.cache.request.KeyContext

/**
 * Implementations return the cache key for an item; a null key is allowed by the signature.
 */
public fun interface KeyGenerator<T : Any> {

    /**
     * Generate a key for [item].
     */
    public fun key(item: T, context: KeyContext): String?
}
