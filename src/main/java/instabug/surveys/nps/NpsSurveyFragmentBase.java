/*
 * Shows one NPS question. onCreate restores the question from the fragment arguments, bindViews
 * finds the score view and registers this fragment as its listener, and onViewCreated fills in the
 * question text and any saved score. When a score is picked, it is stored on this fragment's
 * question and copied to the matching question in the host survey, which then enables navigation.
 * The instance is retained, so the question and its answer outlive recreation of the view.
 */
package instabug.surveys.nps;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.survey.step.BaseSurveyFragment;
import app.survey.step.SurveyCloseableFragment;
import app.survey.step.SurveyStepMarker;
import app.ui.keyboard.DeviceUtils;

import com.instabug.survey.R;
import com.instabug.survey.ui.custom.NpsView;

import java.util.ArrayList;

import surveymodel.Survey;
import surveymodel.SurveyQuestion;

import surveyviews.OnSelectionListener;

public abstract class NpsSurveyFragmentBase extends SurveyCloseableFragment implements OnSelectionListener {
    public NpsView npsView;

    @Override
    public void onScoreSelected(int i) {
        SurveyQuestion surveyQuestion = this.question;
        if (surveyQuestion == null) {
            return;
        }
        // The score is stored as its decimal string, so 7 becomes "7", which onViewCreated later
        // parses back with Integer.parseInt.
        surveyQuestion.setAnswer(String.valueOf(i));
        SurveyStepMarker surveyStepMarker = this.stepMarker;
        if (surveyStepMarker != null) {
            SurveyQuestion answeredQuestion = this.question;
            BaseSurveyFragment baseSurveyFragment = (BaseSurveyFragment) surveyStepMarker;
            Survey survey = baseSurveyFragment.survey;
            if (survey != null) {
                ArrayList<SurveyQuestion> questions = survey.questions;
                if (questions != null) {
                    // The survey's copy is looked up by id instead of reusing this.question, so
                    // the answer reaches the survey's own object even when the fragment holds a
                    // different one, for instance one read from the arguments.
                    SurveyQuestion storedQuestion = questions.get(baseSurveyFragment.indexOfQuestion(answeredQuestion.id));
                    String answer = answeredQuestion.answer;
                    storedQuestion.setAnswer(answer);
                    baseSurveyFragment.setNavigationEnabled(true);
                }
            }
        }
    }

    @Override
    public void bindViews(View view, Bundle bundle) {
        super.bindViews(view, bundle);
        this.npsView = (NpsView) view.findViewById(R.id.instabug_survey_nps_layout);
        // With accessibility on and an existing content description, the scale's low and high
        // labels are appended to it, giving "<question> <less likely>. <very likely>".
        if (DeviceUtils.isAccessibilityEnabled()) {
            View questionView = this.questionText;
            if (questionView != null && questionView.getContentDescription() != null) {
                String description = ((Object) this.questionText.getContentDescription()) + " " + getString(R.string.ibg_surveys_nps_less_likely_content_description) + ". " + getString(R.string.ibg_surveys_nps_very_likely_content_description);
                View targetView = this.questionText;
                if (targetView != null) {
                    targetView.setContentDescription(description);
                }
            }
        }
        NpsView selectionView = this.npsView;
        if (selectionView != null) {
            // This registration is what routes score picks from the view to onScoreSelected.
            selectionView.setOnSelectionListener(this);
        }
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.instabug_dialog_nps_survey;
    }

    @Override
    public final String getAnswer() {
        SurveyQuestion surveyQuestion = this.question;
        if (surveyQuestion == null) {
            return null;
        }
        return surveyQuestion.answer;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Retaining the instance keeps the question, and the answer set on it, across
        // configuration changes.
        setRetainInstance(true);
        if (getArguments() != null) {
            this.question = (SurveyQuestion) getArguments().getSerializable("question");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        SurveyQuestion surveyQuestion = this.question;
        if (surveyQuestion != null) {
            TextView textView = this.questionText;
            if (textView != null) {
                String text = surveyQuestion.text;
                if (text != null) {
                    textView.setText(text);
                }
            }
            if (this.npsView != null) {
                String answer = surveyQuestion.answer;
                // Only a non-empty saved answer is applied, so a question with no answer leaves
                // the score view as it was bound.
                if (answer != null && answer.length() > 0) {
                    this.npsView.setScore(Integer.parseInt(surveyQuestion.answer));
                }
            }
        }
    }
}
