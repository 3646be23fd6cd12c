/*
 * Screen contract that shows a Survey question and reacts to closing, beyond what ScreenHost
 * requires.
 */
package app.survey.step;

import instabug.ui.ScreenHost;
import models.Survey;

public interface SurveyStepView extends ScreenHost {

    void showQuestion(Survey question);

    void onClose();

}
