/*
 * When subscribed, deletes the issues.cache and conversations.cache files from the owner's context
 * cache directory, then hands the owner to the emitter.
 */
package app.migration;

import android.annotation.SuppressLint;

import java.io.File;

import io.reactivexport.ObservableOnSubscribe;

import s10.n_2;

/* def: CacheFileCleaner is a task for performing the file cleaning. */
public final class CacheFileCleaner implements ObservableOnSubscribe {

    public final CacheOwner owner;

    public CacheFileCleaner(CacheOwner cacheOwner) {
        this.owner = cacheOwner;
    }

    @SuppressLint("NULL_DEREFERENCE")
    @Override
    public final void d(n_2 emitter) {
        CacheOwner cacheOwner = this.owner;
        // With a null context nothing is deleted, and neither emitter.d nor emitter.b is called.
        if (cacheOwner.context != null) {
            File issuesCache = new File(cacheOwner.context.getCacheDir() + "/" + "issues.cache");
            File conversationsCache = new File(cacheOwner.context.getCacheDir() + "/" + "conversations.cache");

            // The exists check skips files that are already missing, so a second run deletes
            // nothing.
            if (issuesCache.exists())
                issuesCache.delete();
            if (conversationsCache.exists())
                conversationsCache.delete();

            emitter.d(cacheOwner);
            emitter.b();
        }
    }

}
