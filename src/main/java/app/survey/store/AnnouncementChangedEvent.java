/*
 * Writes one announcement to the local database when run. It first tries to insert the row. When
 * the insert reports -1, it updates the stored row instead, rewriting the paused state and/or the
 * locale data as the two flags select. All of this happens inside one transaction while holding
 * the SurveyDatabase class lock. Exceptions and out-of-memory errors are reported as non-fatal
 * instead of propagating, and the transaction is ended in the finally block.
 */
package app.survey.store;

import announcements.Announcement;

import app.webview.CompatUtils;

import database.DatabaseManager;
import database.SqlDatabase;

import com.instabug.library.util.InstabugSDKLogger;

public final class AnnouncementChangedEvent implements Runnable {
    public final Announcement announcement;
    /**
     * When true and the row already exists, the paused state is rewritten through
     * SurveyDatabase.updatePausedState.
     */
    public final boolean saveItems;
    public final boolean saveAssets;

    public AnnouncementChangedEvent(Announcement announcement, boolean saveItems, boolean saveAssets) {
        this.announcement = announcement;
        this.saveItems = saveItems;
        this.saveAssets = saveAssets;
    }

    @Override
    public final void run() {
        Announcement announcement = this.announcement;
        boolean saveItems = this.saveItems;
        boolean saveAssets = this.saveAssets;
        // Locking on SurveyDatabase.class serializes this insert-or-update with any other code
        // that synchronizes on the same class.
        synchronized (SurveyDatabase.class) {
            SqlDatabase dbManager = DatabaseManager.getInstance().openDatabase();
            try {
                try {
                    dbManager.beginTransaction();
                    // An insert result of -1 means the announcement is already stored
                    if (dbManager.insert("announcement_table", SurveyDatabase.announcementToContentValues(announcement)) == -1L) {
                        if (saveItems) {
                            SurveyDatabase.updatePausedState(dbManager, announcement);
                        }
                        if (saveAssets) {
                            SurveyDatabase.updateLocaleAndAnnouncement(dbManager, announcement);
                        }
                    }
                    // Marked successful even when neither flag is set; in that case an existing
                    // row is left as it was and the transaction still completes normally.
                    dbManager.setTransactionSuccessful();
                    // The same message is logged for a fresh insert and for an update of an
                    // existing row.
                    InstabugSDKLogger.d("IBG-Surveys", "Announcement with id: " + announcement.id + " has been added to DB");
                } catch (Exception e) {
                    CompatUtils.reportNonFatal("announcement insertion failed due to " + e.getMessage(), "IBG-Surveys", e);
                } catch (OutOfMemoryError error) {
                    CompatUtils.reportNonFatal("announcement insertion failed due to " + error.getMessage(), "IBG-Surveys", error);
                }
            } finally {
                // Sits in finally so the transaction begun above is closed whether the body
                // completed or a failure was caught.
                dbManager.endTransaction();
            }
        }
    }
}
