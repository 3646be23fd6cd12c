/*
 * Page-selection listener for the survey pager. When the selected page is a rate-us screen, it
 * fills that screen's title and text with the survey's thank-you content, falling back to defaults
 * when that content is missing.
 */
package app.survey.step;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.survey.ui.RateUsBaseFragment;

import com.instabug.survey.R;

public final class SurveyPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final BaseSurveyFragment surveyPager;

    public SurveyPageChangeListener(BaseSurveyFragment surveyPager) {
        super();
        this.surveyPager = surveyPager;
    }

    @Override
    public final void e(int position) {
        // Looks up the page by position in surveyPager.fragments. Non-rate-us pages are left
        // untouched, as is a rate-us page that lacks its survey, question text or current
        // question.
        Fragment page = (Fragment) surveyPager.fragments.get(position);

        if (page instanceof RateUsBaseFragment) {
            final RateUsBaseFragment baseFragment = (RateUsBaseFragment) page;

            if (baseFragment.survey != null && baseFragment.questionText != null && baseFragment.currentQuestion != null) {
                // When the survey has no thank-you title, the title falls back to the built-in
                // thanks string resource.
                if (baseFragment.survey.getThankYouTitle() != null) {
                    TextView titleView = baseFragment.titleView;
                    if (titleView != null) {
                        titleView.setText(baseFragment.survey.getThankYouTitle());
                    }
                } else {
                    TextView titleView = baseFragment.titleView;
                    if (titleView != null) {
                        titleView.setText(R.string.instabug_custom_survey_thanks_title);
                    }
                }
                // When no thank-you message is set, the body falls back to the current question's
                // title, and stays unchanged if that title is null too.
                if (baseFragment.survey.getThankYouMessage() != null) {
                    baseFragment.questionText.setText(baseFragment.survey.getThankYouMessage());
                } else {
                    String title = baseFragment.currentQuestion.title;
                    if (title != null) {
                        baseFragment.questionText.setText(title);
                    }
                }
            }
        }
    }
}
