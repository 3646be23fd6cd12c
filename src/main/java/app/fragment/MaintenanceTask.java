/*
 * Runnable that performs one of two maintenance jobs, chosen by the kind passed at construction.
 */
package app.fragment;

import app.announcement.Announcement;
import app.core2.SessionCache;
import app.survey.store.SurveyDatabase;

import java.util.ArrayList;
import java.util.Iterator;

public final class MaintenanceTask implements Runnable {
    // Selects which maintenance job this task runs.
    public final int kind;

    @Override
    public final void run() {
        switch (this.kind) {
            // Kind 0 only cleans up the session cache.
            case 0:
                SessionCache.getInstance().cleanUp();
                return;
            // Every other kind sets each stored announcement's state to 0 and writes it back one
            // at a time; an empty list does nothing.
            default:
                Iterator<Announcement> it = ((ArrayList<Announcement>) SurveyDatabase.getAnnouncements()).iterator();
                while (it.hasNext()) {
                    Announcement next = it.next();
                    next.state = 0;
                    SurveyDatabase.updateAnnouncement(next);
                }
                return;
        }
    }

    public MaintenanceTask(int kind) {
        this.kind = kind;
    }
}
