/*
 * Wraps a file cache as a no-argument property reference; each get call reads the cache's current
 * session directory again instead of storing it.
 */
package app.executor;

import cache.FileCache;

import kotlin.jvm.internal.PropertyReference0Impl;

// Bound property reference to the directory of the current session.
public final class CurrentSessionDirectoryReference extends PropertyReference0Impl {
    public CurrentSessionDirectoryReference(FileCache fileCache) {
        super(fileCache, FileCache.class, "currentSessionDirectory", "getCurrentSessionDirectory()Ljava/io/File;", 0);
    }

    @Override
    public final Object get() {
        return ((FileCache) this.receiver).getCurrentSessionDirectory();
    }
}
