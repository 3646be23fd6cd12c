/*
 * Handles the outcome of downloading one comment entry's asset. A failure is only logged under the
 * IBG-FR tag. A downloaded cache file is posted to the main thread inside a CallbackRunnable built
 * with this callback, 3 and the file entry.
 */
package featurerequest.details;

import ipc.CallbackRunnable;
import models.CommentEntry;
import com.instabug.library.util.InstabugSDKLogger;
import com.instabug.library.util.threading.PoolProvider;
import assets.CacheFileEntry;
import downloads.AssetsDownloader;

public final class AssetDownloadCallback implements AssetsDownloader.Callback {

    public final CommentsAdapter adapter;
    public final CommentEntry asset;

    public AssetDownloadCallback(CommentsAdapter adapter, CommentEntry asset) {
        this.adapter = adapter;
        this.asset = asset;
    }

    @Override
    public final void onFailed(Throwable error) {
        InstabugSDKLogger.e("IBG-FR", "Asset Entity downloading got error", error);
    }

    @Override
    public final void onSuccess(CacheFileEntry fileEntry) {
        // The result arrives on the downloader's thread, so the adapter-facing work is moved to
        // the main thread rather than run here.
        PoolProvider.postMainThreadTask(new CallbackRunnable(this, 3, fileEntry));
    }

}
