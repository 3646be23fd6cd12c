/*
 * A Kotlin property reference that reads getFileDirectory from the CacheBase it was built with.
 * Each call to get asks that object again.
 */
package app.termination;

import cache.CacheBase;
import kotlin.jvm.internal.PropertyReference0Impl;

public final class FileDirectoryProperty extends PropertyReference0Impl {
    public FileDirectoryProperty(CacheBase cacheBase) {
        super(cacheBase, CacheBase.class, "fileDirectory", "getFileDirectory()Ljava/io/File;", 0);
    }

    @Override 
    public final Object get() {
        return ((CacheBase) this.receiver).getFileDirectory();
    }
}
