/*
 * Adds a close button and touch-driven dismissal to survey screens. bindViews extends the base
 * binding by wiring the close button and dialog container to this fragment's click and touch
 * handlers; these are shown or hooked only for dismissible surveys. Clicks either close the survey
 * through the activity's presenter or the rate-us path, or expand to a full SurveyFragment.
 * Touches on the container feed SurveyUtils drag handling and a swipe GestureDetector built on
 * first use.
 */
package app.survey.step;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.media.ActionDispatcher;
import app.survey.ui.RateUsFragment;
import app.ui.keyboard.DeviceUtils;

import choice.MultipleChoiceFragment;

import com.instabug.survey.R;
import com.instabug.survey.ui.SurveyActivity;

import gesture.SwipeGestureListener;

import keyboard.ConditionEvaluator;

import nps.NpsFragment;

import opentext.OpenTextFragment;

import rating.RatingFragment;

import survey.models.Survey;
import survey.storage.SurveyUtils;

import surveyui.SurveyPresenter;

public abstract class SurveyCloseableFragment extends SurveyBaseFragment implements View.OnTouchListener {
    public ImageView closeButton;
    public GestureDetector gestureDetector;

    @Override
    public void bindViews(View view, Bundle savedInstanceState) {
        // The base binding runs first so that dialogContainer and survey are set before they are
        // used below.
        super.bindViews(view, savedInstanceState);
        closeButton = (ImageView) findView(R.id.survey_partial_close_btn);
        if (closeButton != null && survey != null) {
            // Places the close button after the root view in accessibility traversal order.
            setAccessibilityTraversalAfter(closeButton.getRootView().getId());
            if (survey.dismissible) {
                closeButton.setVisibility(View.VISIBLE);
                closeButton.setOnClickListener(this);
            } else {
                closeButton.setVisibility(View.GONE);
            }
        }

        // The touch listener is attached only for dismissible surveys, but the click listener is
        // always set, so non-dismissible dialogs can still be tapped to expand.
        if (dialogContainer != null) {
            if (survey != null && survey.dismissible) {
                dialogContainer.setOnTouchListener(this);
            }
            dialogContainer.setOnClickListener(this);
        }
    }

    @Override
    public final boolean isDialogStyle() {
        // Only the NPS, rating, multiple-choice and open-text screens count as dialog style; any
        // other subclass is treated as full-screen.
        return this instanceof NpsFragment
                || this instanceof RatingFragment
                || this instanceof MultipleChoiceFragment
                || this instanceof OpenTextFragment;
    }

    public final void setAccessibilityTraversalAfter(int id) {
        // Does nothing when accessibility is off or when binding found no close button.
        if (DeviceUtils.isAccessibilityEnabled() && closeButton != null) {
            closeButton.setAccessibilityTraversalAfter(id);
        }
    }

    @Override
    public void onClick(View v) {
        if (survey == null) {
            return;
        }
        int id = v.getId();
        // The close button closes the survey, and the dialog container always expands to the full
        // survey. The question text expands only when the presenter's view type is not 2, and any
        // other view is ignored.
        if (id == R.id.survey_partial_close_btn) {
            closeSurvey(survey);
        } else {
            if (id != R.id.instabug_survey_dialog_container) {
                if (id != R.id.instabug_text_view_question || getActivity() == null) {
                    return;
                }
                if (((SurveyActivity) getActivity()).presenter != null
                        && ((SurveyPresenter) ((SurveyActivity) getActivity()).presenter).viewType == 2) {
                    return;
                }
            }
            openSurveyFragment(survey, false);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (survey == null || getActivity() == null || !(getActivity() instanceof SurveyActivity)) {
            return;
        }

        // NPS screens pick view type 3 for single-question surveys and view type 1 otherwise.
        if (this instanceof NpsFragment) {
            if (survey.isSingleQuestion()) {
                ((SurveyActivity) getActivity()).setViewType(3, true);
            } else {
                ((SurveyActivity) getActivity()).setViewType(1, false);
            }
        }
        // Resets the drag state shared in SurveyUtils to -1, so the next touch sequence starts
        // fresh.
        SurveyUtils.initialHeight = -1;
        SurveyUtils.lastRawY = -1.0f;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (getActivity() == null) {
            return false;
        }

        // Each touch hides the keyboard before drag handling runs.
        ConditionEvaluator.hideKeyboard(getActivity());

        SurveyUtils.handleTouch(view, motionEvent, isDialogStyle(), false, this);

        // The detector is built on the first touch and reused afterward; it wraps this fragment in
        // an ActionDispatcher with id 7 for the swipe callbacks.
        if (gestureDetector == null && getContext() != null) {
            gestureDetector = new GestureDetector(getContext(), new SwipeGestureListener(new ActionDispatcher(7, this)));
        }
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(motionEvent);
        }
        // Once an activity exists this always returns true, so the container consumes every touch
        // event.
        return true;
    }

    public void closeSurvey(Survey survey) {
        if (getActivity() != null) {
            // App-store-rating surveys on a RateUsFragment go to dismissRateUs. All other cases go
            // to the presenter's closeSurvey, provided a presenter exists.
            if (survey.isAppStoreRating() && this instanceof RateUsFragment) {
                ((SurveyActivity) getActivity()).dismissRateUs(survey);
            } else if (((SurveyActivity) getActivity()).presenter != null) {
                ((SurveyPresenter) ((SurveyActivity) getActivity()).presenter).closeSurvey(survey);
            }
        }
    }
}
