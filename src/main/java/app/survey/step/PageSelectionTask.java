/*
 * Deferred work for one pager position that decides whether the soft keyboard should show for that
 * page. It reads the fragment list and the survey from BaseSurveyFragment. It may also clear that
 * fragment's canAutoAdvance flag, so the auto-show branch fires only once until something sets the
 * flag again.
 */
package app.survey.step;

import app.ui.keyboard.DeviceUtils;

import inputs.InputQuestion;

import keyboard.ConditionEvaluator;

public final class PageSelectionTask implements Runnable {

    public final BaseSurveyFragment surveyPager;
    public final int position;

    public PageSelectionTask(BaseSurveyFragment surveyPager, int position) {
        this.surveyPager = surveyPager;
        this.position = position;
    }

    @Override
    public final void run() {
        if (surveyPager.pagerAdapter == null || surveyPager.survey == null) {
            return;
        }

        // Positions past the adapter's page count do nothing; for example, position 3 with 3 pages
        // skips all keyboard handling.
        if (surveyPager.pagerAdapter.getCount() > position) {
            boolean isAccessibilityEnabled = DeviceUtils.isAccessibilityEnabled();
            SurveyBaseFragment fragment = (SurveyBaseFragment) surveyPager.pagerAdapter.fragments.get(position);

            // Input-question pages open the keyboard unless accessibility is on. A single-question
            // survey whose question at this position has type 0 also opens it while canAutoAdvance
            // is true. In every other case the keyboard is hidden when an activity is attached.
            if (fragment instanceof InputQuestion && !isAccessibilityEnabled) {
                ((InputQuestion) fragment).showKeyboard();
            } else if (surveyPager.survey.isSingleQuestion() &&
                    surveyPager.survey.questions.size() > position &&
                    surveyPager.survey.questions.get(position).type == 0 &&
                    surveyPager.canAutoAdvance && !isAccessibilityEnabled) {
                ((InputQuestion) (SurveyBaseFragment) surveyPager.pagerAdapter.fragments.get(position)).showKeyboard();
                // Clearing the flag stops later runs from reopening the keyboard through this
                // branch.
                surveyPager.canAutoAdvance = false;
            } else if (surveyPager.getActivity() != null) {
                ConditionEvaluator.hideKeyboard(surveyPager.getActivity());
            }
        }
    }
}
