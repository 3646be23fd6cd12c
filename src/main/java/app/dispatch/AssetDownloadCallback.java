/*
 * Handles the result of an asset download. On success it logs and posts a ChatTaskRunnable that
 * carries the cached entry to the main thread. On failure it logs the error under the same tag.
 */
package app.dispatch;

import app.assets.AssetDownloader;
import app.cache.CacheFileEntry;
import app.chats.ui.ChatTaskRunnable;
import com.instabug.library.util.threading.PoolProvider;
import com.instabug.library.util.InstabugSDKLogger;

public final class AssetDownloadCallback implements AssetDownloader.Callback {
    
    public final MediaFormatTask parent;
    
    public AssetDownloadCallback(MediaFormatTask parent) {
        this.parent = parent;
    }
    
    @Override
    public final void onSuccess(CacheFileEntry entry) {
        InstabugSDKLogger.i("IBG-BR", "Asset Entity download succeeded: ");
        // This callback is passed in as the task's target, so the task can reach its parent from
        // the main thread.
        PoolProvider.postMainThreadTask(new ChatTaskRunnable(this, 1, entry));
    }
    
    @Override
    public final void onFailure(Throwable t) {
        androidx.appcompat.widget.m_2.f(t, new StringBuilder("Asset Entity downloading got error: "), "IBG-BR");
    }
}
