/*
 * Passes the step view to BasePresenter and keeps the given Survey in a final public field.
 */
package app.survey.step;

import models.Survey;
import presenter.BasePresenter;

public final class SurveyStepPresenter extends BasePresenter {

    public final Survey question;

    public SurveyStepPresenter(SurveyStepView view, Survey question) {
        super(view);
        this.question = question;
    }

}
