/*
 * Pager callback that keeps BaseSurveyFragment in step with the selected page. It records the
 * position, forwards it to a SurveyHost activity, and then lets the pager update the question and
 * focus. Only the position-taking callback has a body; the other two are empty.
 */
package app.survey.step;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.viewpager.widget.ViewPager;

import app.ui.keyboard.DeviceUtils;

import survey.models.Survey;

import surveyui.SurveyHost;

public final class SurveyPageScrollListener implements ViewPager.OnPageChangeListener {
    public final BaseSurveyFragment surveyPager;
    public final Survey survey;

    public SurveyPageScrollListener(BaseSurveyFragment pager, Survey survey) {
        this.surveyPager = pager;
        this.survey = survey;
    }

    @Override
    public final void V(float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void e(int position) {
        // The position is stored first, before the host and pager hooks run with it.
        surveyPager.currentPosition = position;

        if (surveyPager.getActivity() != null && surveyPager.getActivity() instanceof SurveyHost) {
            ((SurveyHost) surveyPager.getActivity()).onPageSelected(position);
        }

        surveyPager.onQuestionSelected(position, survey);
        surveyPager.focusQuestion(position);
        // With accessibility on, the new page's question text gets accessibility focus and a
        // selected event so a screen reader announces it. Pages without question text are skipped.
        if (DeviceUtils.isAccessibilityEnabled()) {
            if (surveyPager.pagerAdapter != null) {
                SurveyBaseFragment fragment = (SurveyBaseFragment) surveyPager.pagerAdapter.fragments.get(position);

                View questionText = fragment.questionText;
                if (questionText != null) {
                    questionText.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, new Bundle());
                    questionText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
                }
            }
        }
    }

    @Override
    public final void d0(int state) {
    }
}
