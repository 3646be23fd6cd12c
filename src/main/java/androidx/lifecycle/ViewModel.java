/*
 * Holds a tag map and a closeables set, plus a volatile cleared flag read whenever a tag is
 * stored. setTagIfAbsent reads and writes the map under the map's own lock, and closeWithRuntime
 * rethrows a Closeable's IOException as a RuntimeException.
 */
package androidx.lifecycle;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashSet;

public abstract class ViewModel {

    public final HashMap mBagOfTags = new HashMap();
    public final LinkedHashSet mCloseables = new LinkedHashSet();
    public volatile boolean mCleared = false;

    public static void closeWithRuntime(Object obj) {
        if (obj instanceof Closeable) {
            try {
                ((Closeable) obj).close();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public void onCleared() {
    }

    // Returns the value already stored under the key, or stores the given one; closes it if already cleared.
    public final <T> T setTagIfAbsent(String str, T obj) {
        Object obj2;
        synchronized (this.mBagOfTags) {
            obj2 = this.mBagOfTags.get(str);
            if (obj2 == null) {
                this.mBagOfTags.put(str, obj);
            }
        }
        if (obj2 != null) {
            obj = (T) obj2;
        }
        // This check runs after the lock is released, so a value stored or returned after clearing
        // is closed before it is handed back; values that are not Closeable are left unchanged.
        if (this.mCleared) {
            closeWithRuntime(obj);
        }
        return obj;
    }
}
