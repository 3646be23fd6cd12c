/*
 * Opens a downloaded asset when its view is clicked, going from the posted task back through the
 * download callback and its parent task to the adapter, whose listener gets the cached file's
 * path.
 */
package app.dispatch;

import android.view.View;

import app.cache.CacheFileEntry;
import app.chats.ui.ChatTaskRunnable;

public final class AssetClickListener implements View.OnClickListener {
    public final ChatTaskRunnable event;

    public AssetClickListener(ChatTaskRunnable event) {
        this.event = event;
    }

    @Override
    public final void onClick(View v) {
        // Like the other listeners, the call is skipped when no listener is attached.
        MessageListAdapter handler =
                (MessageListAdapter) ((AssetDownloadCallback) event.target).parent.target;
        if (handler.listener != null) {
            ((AttachmentOpener) handler.listener).onAttachmentClicked(((CacheFileEntry) event.payload).file.getPath());
        }
    }
}
