package app.dispatch;

import android.view.View;

import app.cache.CacheFileEntry;
import app.chats.ui.ChatTaskRunnable;

/**
 * Opens a downloaded asset once it is cached, going through the callback chain to reach the
 * adapter's listener.
 */
public final class AssetClickListener implements View.OnClickListener {
    public final ChatTaskRunnable event;

    public AssetClickListener(ChatTaskRunnable event) {
        this.event = event;
    }

    @Override
    public final void onClick(View v) {
        // Unlike the other listeners, there is no null check on the listener before the call.
        MessageListAdapter handler =
                (MessageListAdapter) ((AssetDownloadCallback) event.target).parent.target;
        ((AttachmentOpener) handler.listener).onAttachmentClicked(((CacheFileEntry) event.payload).file.getPath());
    }
}
