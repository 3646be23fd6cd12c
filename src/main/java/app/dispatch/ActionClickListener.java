/*
 * Sends a dialog button click to one of two fragment actions, chosen by the action code given at
 * construction. Code 0 casts the target to UserRepositoryApi and opens settings with its activity.
 * Any other code casts it to ConfirmationPromptFragment and asks its presenter to skip the first
 * question.
 */
package app.dispatch;

import android.content.DialogInterface;

import app.survey.rating.ConfirmationPromptFragment;
import app.survey.rating.SurveyPresenter;
import app.ui.keyboard.SettingsNavigator;
import instabug.ui.BaseFragment;

public final class ActionClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final BaseFragment target;

    public ActionClickListener(BaseFragment baseFragment, int action) {
        this.action = action;
        this.target = baseFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Which button was pressed (which) is ignored; only the stored action code decides.
        switch (this.action) {
            case 0:
                UserRepositoryApi userRepositoryApi = (UserRepositoryApi) this.target;
                SettingsNavigator.openSettings(userRepositoryApi.getActivity());
                break;
            default:
                ConfirmationPromptFragment fragment = (ConfirmationPromptFragment) this.target;
                SurveyPresenter surveyPresenter = fragment.presenter;
                // If the fragment has no presenter, the click does nothing.
                if (surveyPresenter != null) {
                    surveyPresenter.skipFirstQuestion();
                    break;
                }
                break;
        }
    }
}
