/*
 * Forwards a click on an attachment to the adapter's listener as an attachment click with the
 * local path. Nothing happens when no listener is attached or when the attachment has no local
 * path.
 */
package app.dispatch;

import android.view.View;

import app.model.Attachment;

public final class AttachmentClickListener implements View.OnClickListener {
    public final MessageListAdapter presenter;
    public final Attachment attachment;

    public AttachmentClickListener(MessageListAdapter presenter, Attachment attachment) {
        this.presenter = presenter;
        this.attachment = attachment;
    }

    @Override
    public final void onClick(final View v) {
        if (presenter.listener == null) {
            return;
        }

        if (attachment.localPath != null) {
            ((AttachmentOpener) presenter.listener).onAttachmentClicked(attachment.localPath);
        }
    }
}
