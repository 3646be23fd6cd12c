/*
 * Locates the bg_anr folder inside a parent file cache and exposes it as a cache whose clearing
 * uses the interface's default behaviour.
 */
package anr.bgcheck;

import java.io.File;

import cache.CacheBase;
import cache.FileCache;
import internal.Checks;
import paths.PathConverter;

public final class BgAnrDirectory implements CacheBase {
    public static final PathConverter converter = new PathConverter();
    public final FileCache parentDir;

    public BgAnrDirectory(FileCache fileCache) {
        Checks.checkParameter("parentDir", fileCache);
        this.parentDir = fileCache;
    }

    @Override // cache.CacheBase
    public final void clear() {
        CacheBase.DefaultImpls.clear(this);
    }

    @Override // cache.CacheBase
    public final File getDirectory() {
        File cacheDir = this.parentDir.getCacheDir();
        // Without a parent cache directory there is no bg_anr folder, so null is returned instead
        // of a path.
        if (cacheDir == null) {
            return null;
        }
        return converter.normalize(new File(cacheDir, "bg_anr"));
    }
}
