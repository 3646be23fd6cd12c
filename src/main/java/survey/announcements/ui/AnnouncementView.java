/*
 * Screen that receives an announcement to show and can refresh itself.
 */
package survey.announcements.ui;

import gs.Announcement2;
import instabug.ui.ScreenHost;

public interface AnnouncementView extends ScreenHost {
    void setAnnouncement(Announcement2 announcement2);

    void refresh();
}
