/*
 * Forwards a click on an attachment link to the adapter's listener, passing the local path when
 * there is one and otherwise the remote url.
 */
package app.dispatch;

import android.view.View;

import app.model.Attachment;

public final class AttachmentLinkClickListener implements View.OnClickListener {

    public final MessageListAdapter presenter;
    public final Attachment attachment;

    public AttachmentLinkClickListener(MessageListAdapter presenter, Attachment attachment) {
        this.presenter = presenter;
        this.attachment = attachment;
    }

    @Override
    public final void onClick(final View v) {

        // The click is dropped when no listener is attached, and also when both localPath and url
        // are null.
        if (presenter.listener == null) {
            return;
        }

        // Prefer the local file, fall back to the remote url
        if (attachment.localPath != null) {
            ((AttachmentOpener) presenter.listener).onAttachmentLinkClicked(attachment.localPath);
        } else if (attachment.url != null) {
            ((AttachmentOpener) presenter.listener).onAttachmentLinkClicked(attachment.url);
        }
    }
}
