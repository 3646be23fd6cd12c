/*
 * Triggers an announcement sync through AnnouncementManager only when the cached announcement list
 * is non-empty.
 */
package announcements;

import app.crash.AnnouncementCache;

import app.survey.sync.AnnouncementManager;

public final class AnnouncementSyncTask implements Runnable {
	@Override
	public final void run() {
	    if (!AnnouncementCache.getAnnouncements().isEmpty())
    	    AnnouncementManager.getInstance().syncAnnouncements();
	}
}
