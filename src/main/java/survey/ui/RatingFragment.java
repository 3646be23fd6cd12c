/*
 * A survey question fragment that reads its Survey from the "survey" argument and shows a shadow,
 * a list and a light fade overlay. It calls openSurveyFragment when a text answer is submitted,
 * and SurveyScrollListener does the same once the user starts touch-scrolling the list.
 */
package survey.ui;

import android.os.Bundle;
import android.view.View;

import app.survey.question.BaseSurveyFragment;

import com.instabug.survey.R;
import com.instabug.survey.ui.SurveyActivity;

import survey.models.Survey;

import theme.ThemeManager;

public class RatingFragment extends BaseSurveyFragment {

    public static final int DEFAULT_POSITION;

    public View fadeView;

    static {
        DEFAULT_POSITION = 0;
    }

    @Override
    public final void setupViews(View view, Bundle savedInstanceState) {
        super.setupViews(view, savedInstanceState);
        fadeView = findViewById(R.id.survey_mcq_fade);
        // Without an attached activity the rest of the setup, including the fade view and the grid
        // container, is skipped.
        if (getActivity() == null)
            return;
        ((SurveyActivity) getActivity()).G0(true);
        if (shadowView != null) {
            shadowView.setVisibility(View.VISIBLE);
        }
        if (listView != null) {
            listView.setEnabled(true);
            listView.setVerticalScrollBarEnabled(false);
        }
        // setupContainer is reached only when the layout contains the fade view.
        if (fadeView == null)
            return;
        ThemeManager.getTheme();
        fadeView.setBackgroundResource(R.drawable.ibg_survey_mcq_fade_light);
        fadeView.setVisibility(View.VISIBLE);
        setupContainer(R.id.instabug_survey_mcq_grid_container);
    }

    @Override
    public final void submitTextAnswer(String text) {
        // The text is stored as the answer to the first question only; an absent survey or an
        // empty question list makes the call do nothing.
        if (survey == null || survey.questions == null||
                survey.questions.size() == 0 ){
            return;
        }
        survey.questions.get(0).setAnswer(text);
        openSurveyFragment(survey, false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            survey = (Survey) (getArguments().getSerializable("survey"));
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (listView == null)
            return;
        listView.setOnScrollListener(new SurveyScrollListener(this));
    }
}
