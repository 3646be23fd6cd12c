/*
 * Base fragment for announcement screens, which ties itself to its activity only when that
 * activity is an AnnouncementActivity. In that case it paints the window background with the
 * dialog background color and takes the announcement from the activity. When destroyed it drops
 * its container and clears the shared listener reference. Each resume resets the shared height and
 * Y values.
 */
package app.survey;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.instabug.survey.R;
import com.instabug.survey.announcements.ui.activity.AnnouncementActivity;

import java.lang.ref.Reference;

import models.Announcement;
import models.Announcement2;

import survey.storage.SurveyUtils;

import instabug.ui.BaseFragment;

public abstract class BaseAnnouncementFragment extends BaseFragment {
    public RelativeLayout container;
    public Announcement2 presenter;
    public Announcement announcement;

    @Override
    public void bindViews(View view, Bundle savedInstanceState) {
        // Other host activities keep their own background.
        if (getActivity() instanceof AnnouncementActivity) {
            Activity activity = (AnnouncementActivity) getActivity();
            View decorView = activity.getWindow().getDecorView();
            int dialogBgColor = R.color.instabug_dialog_bg_color;
            Object lock = f3.a_2.a;
            int color = f3.a_2.d_2.a(activity, dialogBgColor);
            decorView.setBackgroundColor(color);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getActivity() instanceof AnnouncementActivity) {
            // This is read before super.onCreate, so the announcement is already set when the base
            // class runs its onCreate. It stays null for other hosts.
            this.announcement = ((AnnouncementActivity) getActivity()).f;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        this.container = null;
        // The reference is shared statically, so clearing it drops the listener for every
        // fragment, not just this one.
        Reference listenerRef = SurveyUtils.listenerRef;
        if (listenerRef != null) {
            listenerRef.clear();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // -1 marks both values as unset
        SurveyUtils.initialHeight = -1;
        SurveyUtils.lastRawY = -1;
    }
}
