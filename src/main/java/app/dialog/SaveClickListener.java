/*
 * Dialog button callback that fills in an answer for each item of the presenter's announcement,
 * then passes the whole announcement to the presenter's listener.
 */
package app.dialog;

import android.content.DialogInterface;

import announcement.Announcement;
import announcement.AnnouncementItem;

public final class SaveClickListener implements DialogInterface.OnClickListener {

    public final DialogPresenter presenter;

    public SaveClickListener(DialogPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        final Announcement ann = presenter.announcement;

        // A missing announcement, item list or listener ends the click quietly, with nothing
        // answered or submitted.
        if (ann == null) {
            return;
        }

        if (ann.items == null) {
            return;
        }

        if (presenter.listener == null) {
            return;
        }

        // Each item takes its second option as the answer
        for (AnnouncementItem question : ann.items) {
            // Items with null options keep their existing answer but are still submitted with the
            // rest.
            if (question.options != null) {
                question.answer = (String) question.options.get(1);
            }
        }

        presenter.listener.onSubmit(presenter.announcement);
    }
}
