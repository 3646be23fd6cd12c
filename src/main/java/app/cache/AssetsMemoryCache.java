/*
 * Memory cache whose clear() also deletes each cached entry's file from disk, then empties the
 * cache itself.
 */
package app.cache;

import com.instabug.library.util.InstabugSDKLogger;
import app.model.CacheFileEntry;

import java.util.ArrayList;
import java.util.Iterator;

public final class AssetsMemoryCache extends CacheBase {
    public AssetsMemoryCache() {
        super("assets_memory_cache");
    }

    @Override
    public final void clear() {
        Iterator<CacheFileEntry> it = ((ArrayList<CacheFileEntry>) getValues()).iterator();
        while (it.hasNext()) {
            CacheFileEntry next = it.next();
            // The log records the path and delete()'s boolean result; a failed delete is logged as
            // false and does not stop the loop.
            InstabugSDKLogger.d("IBG-Core", "Delete file: " + next.file.getPath() + "," + next.file.delete());
        }
        super.clear();
    }
}
