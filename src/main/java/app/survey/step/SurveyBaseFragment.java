/*
 * Base fragment for survey question screens hosted in SurveyActivity. onCreate copies the
 * activity's survey into the survey field before the super call. bindViews then looks up the
 * shadow, question-text and dialog-container views and applies accessibility and right-to-left
 * adjustments. Taps and dismiss swipes arrive through the gesture Callback: a tap swaps in a full
 * SurveyFragment via openSurveyFragment, while a swipe asks the hosting SurveyHost to dismiss the
 * survey or the rate-us prompt. onDestroy clears the static listener reference in SurveyUtils.
 */
package app.survey.step;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import app.survey.ui.RateUsBaseFragment;
import app.survey.ui.RateUsFragment;
import app.ui.keyboard.DeviceUtils;
import app.ui.keyboard.LocaleUtils;

import com.instabug.survey.R;
import com.instabug.survey.ui.SurveyActivity;

import instabug.ui.BaseFragment;

import gesture.Callback;

import java.lang.ref.Reference;

import survey.models.Survey;
import survey.models.SurveyQuestion;
import survey.storage.SurveyUtils;

import surveyui.SurveyHost;

public abstract class SurveyBaseFragment extends BaseFragment implements View.OnClickListener,
        Callback {
    /**
     * Survey shown by this screen. It stays null until onCreate finds a SurveyActivity host, and
     * the tap, swipe and click handlers return early while it is null.
     */
    public Survey survey;
    /**
     * Question this screen renders; bindViews uses its index in survey.questions to build the
     * spoken position.
     */
    public SurveyQuestion currentQuestion;

    public TextView questionText;

    public View shadowView;

    public RelativeLayout dialogContainer;

    public SurveyStepMarker listener;

    public abstract String getFragmentTag();

    /**
     * Dialog-style screens are never rotated for right-to-left locales in bindViews.
     */
    public abstract boolean isDialogStyle();

    @Override
    public final void onSingleTap() {
        if (survey == null) {
            return;
        }
        openSurveyFragment(survey, false);
    }

    @Override
    public void onSwipeDismiss() {
        if (survey == null) {
            return;
        }
        // Only a RateUsFragment showing an app-store-rating survey goes to dismissRateUs; every
        // other combination dismisses the survey. Nothing happens when the activity is not a
        // SurveyHost.
        if (!survey.isAppStoreRating() || !(this instanceof RateUsFragment)) {
            if (getActivity() instanceof SurveyHost) {
                ((SurveyHost) getActivity()).dismissSurvey(survey);
            }
        } else if (getActivity() instanceof SurveyHost) {
            ((SurveyHost) getActivity()).dismissRateUs(survey);
        }
    }

    @Override
    public void bindViews(View view, Bundle savedInstanceState) {
        if (getActivity() == null) {
            return;
        }

        // The activity is marked not closable before the context check, so this still happens when
        // bindViews returns early afterward.
        if (getActivity() instanceof SurveyActivity) {
            ((SurveyActivity) getActivity()).setClosable(false);
        }

        if (getContext() == null) {
            return;
        }

        shadowView = findView(R.id.survey_shadow);
        questionText = view.findViewById(R.id.instabug_text_view_question);
        dialogContainer = (RelativeLayout) findView(R.id.instabug_survey_dialog_container);

        // With accessibility on, the dialog container is hidden from accessibility services. On
        // API 28 (P) and up its screen-reader focus is also switched off, which is why the version
        // check guards the TextLayoutUtils call.
        if (DeviceUtils.isAccessibilityEnabled() && dialogContainer != null) {
            int api = Build.VERSION.SDK_INT;
            dialogContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            if (api >= Build.VERSION_CODES.P) {
                TextLayoutUtils.disableScreenReaderFocus(dialogContainer);
            }
        }

        if (getContext() != null) {
            // Right-to-left screens that are not dialog style rotate the whole root view 180
            // degrees.
            if (!isDialogStyle() && LocaleUtils.isRtl(getContext())) {
                view.setRotation(180);
            }
        }

        // Rate-us screens stop here and get no question-order description.
        if (this instanceof RateUsBaseFragment) {
            return;
        }

        View questionTextView = questionText;
        if (DeviceUtils.isAccessibilityEnabled()) {
            // The description is set only for surveys with more than one question. For example,
            // the second of four questions passes position 2, count 4 and the question title to
            // the format string.
            if (survey != null && survey.questions.size() > 1 && currentQuestion != null && questionTextView != null) {
                questionTextView.setContentDescription(getString(R.string.ibg_surveys_question_order_content_description,
                        survey.questions.indexOf(currentQuestion) + 1, survey.questions.size(), currentQuestion.title));
            }
        }
    }

    /**
     * Picks the activity's view type from the survey, then replaces the fragment container with a
     * new SurveyFragment whose arguments carry the survey and the keyboard flag. Nothing happens
     * unless the host is a SurveyActivity.
     */
    public final void openSurveyFragment(Survey survey, boolean shouldShowKeyboard) {
        if (getActivity() != null && getActivity() instanceof SurveyActivity) {
            if (survey != null
                    && survey.questions != null
                    && survey.questions.size() > 0) {
                // Type-2 surveys, or surveys whose first question is type 3, use view type 3. A
                // first question of type 2 keeps 3 only when every question is type 2, otherwise
                // it switches to 2. All other cases use 2.
                if (survey.type == 2
                        || (survey.questions.get(0).type == 3)) {
                    ((SurveyActivity) getActivity()).setViewType(3, true);
                } else if (survey.questions.get(0).type == 2) {
                    ((SurveyActivity) getActivity()).setViewType(3, true);
                    for (SurveyQuestion question : survey.questions) {
                        if (question.type != 2) {
                            ((SurveyActivity) getActivity()).setViewType(2, true);
                            break;
                        }
                    }
                } else {
                    ((SurveyActivity) getActivity()).setViewType(2, true);
                }
            }


            // The transaction is built only while the activity is RESUMED, so a call in any other
            // state skips the fragment swap but keeps the view type already set.
            if (getActivity() != null && getActivity().getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();

                // All four animation ids are 0, so the swap runs without transition animations.
                transaction.setCustomAnimations(0, 0, 0, 0);

                int containerId = R.id.instabug_fragment_container;
                Bundle bundle = new Bundle();
                // The survey travels as a Serializable argument alongside the keyboard flag.
                bundle.putSerializable("survey", survey);
                bundle.putBoolean("should_show_keyboard", shouldShowKeyboard);
                Fragment fragment = new SurveyFragment();
                fragment.setArguments(bundle);
                transaction.f(containerId, fragment, null);
                transaction.i();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getActivity() == null) {
            return;
        }
        if (getActivity() instanceof SurveyActivity) {
            // The host's survey is copied before super.onCreate runs, so the field is already set
            // when the base class's creation logic executes.
            survey = ((SurveyActivity) getActivity()).survey;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Clears the static reference held in SurveyUtils when this screen is destroyed.
        Reference surveyHolderRef = SurveyUtils.listenerRef;
        if (surveyHolderRef != null) {
            surveyHolderRef.clear();
        }
        super.onDestroy();

    }
}
