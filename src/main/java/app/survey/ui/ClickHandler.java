/*
 * Click listener whose behaviour is chosen by type. With 0 the target is a RateUsFragment, and its
 * hosting activity is dismissed with true. With any other value the click is handed to a
 * PrimaryButton target.
 */
package app.survey.ui;

import android.view.View;

import com.instabug.survey.ui.SurveyActivity;
import com.stripe.android.paymentsheet.ui.PrimaryButton;

import contract.SurveyView;

public final class ClickHandler implements View.OnClickListener{
public final int type; public final Object target;
    public ClickHandler(int type, Object target) {
        this.type = type; this.target = target;
    }
@Override
public final void onClick(View v) {
    switch(type) {
        case 0: {
            RateUsFragment rateUsFragment = (RateUsFragment) target;
            int fragmentIndex = RateUsFragment.defaultIndex;
            Object object = rateUsFragment.getActivity();
            // The activity must be a SurveyActivity or the cast throws; a detached fragment yields
            // null, which is skipped.
            SurveyView surveyActivity = (SurveyActivity) object;
            if (surveyActivity != null) {
                surveyActivity.dismiss(true);
            }
            return;
        }
        default: {
            PrimaryButton.b_2 clickAction = (PrimaryButton.b_2) target;
            int buttonIndex = PrimaryButton.o;
            clickAction.b.invoke();
            return;
        }
}}}
