/*
 * A scroll listener that RatingFragment installs on its list. Scroll positions are ignored, and
 * entering the touch-scroll state calls openSurveyFragment on the fragment with its current
 * survey.
 */
package survey.ui;

import android.widget.AbsListView;

import app.survey.step.SurveyBaseFragment;

import survey.models.Survey;

public final class SurveyScrollListener implements AbsListView.OnScrollListener {
    public final RatingFragment fragment;

    public SurveyScrollListener(RatingFragment ratingFragment) {
        this.fragment = ratingFragment;
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        int position = RatingFragment.DEFAULT_POSITION;
        SurveyBaseFragment baseFragment = fragment;
        // Idle and fling states do nothing, and nothing happens while the fragment has no survey.
        Survey survey = baseFragment.survey;
        // 1 is SCROLL_STATE_TOUCH_SCROLL
        if (survey != null && scrollState == 1) {
            baseFragment.openSurveyFragment(survey, false);
        }
    }
}
