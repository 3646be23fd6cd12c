/*
 * Base fragment for the rate-us thanks screen. bindViews finds the title, question and thanks
 * image views, colours the image and title with the value from SdkHelper.getLocaleId, and loads
 * three entrance animations. The animations are started later by a RateUsLayoutListener that reads
 * the public view fields. onCreate restores the question from the arguments, and getFragmentTag
 * reads that question. With accessibility on, onViewCreated moves focus to the thanks container.
 */
package app.survey.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.instabug.survey.R;

import app.instabug.core.SdkHelper;
import app.survey.step.SurveyCloseableFragment;
import app.ui.keyboard.DeviceUtils;
import app.ui.keyboard.DrawableTint;

import model.SurveyQuestion;

public abstract class RateUsBaseFragment extends SurveyCloseableFragment {

    /**
     * Public so RateUsLayoutListener can animate it after layout.
     */
    public ImageView thanksImage;

    public TextView titleView;

    @Override
    public final int getLayoutId() {
        return R.layout.survey_rate_us_fragment;
    }

    @Override
    public void bindViews(View rootView, Bundle savedInstanceState) {
        super.bindViews(rootView, savedInstanceState);
        this.titleView = (TextView) rootView.findViewById(R.id.txt_rate_us_title);
        // Inherited field, also read by RateUsLayoutListener.
        questionText = (TextView) rootView.findViewById(R.id.txt_rate_us_question);

        this.thanksImage = (ImageView) rootView.findViewById(R.id.instabug_img_thanks);
        if (thanksImage != null) {
            // The value from SdkHelper.getLocaleId is used here as a colour filter and below as
            // the title text colour.
            thanksImage.setColorFilter(SdkHelper.getLocaleId());
            if (getContext() != null) {
                Drawable drawable = f3.a_2.c_2.b(getContext(), R.drawable.ibg_survey_ic_thanks_background);
                // The background is tinted and set only when the drawable loaded.
                if (drawable != null) {
                    DrawableTint.applyTint(drawable);
                    thanksImage.setBackgroundDrawable(drawable);
                }
            }
        }

        if (this.titleView != null) {
            this.titleView.setTextColor(SdkHelper.getLocaleId());
        }

        if (getContext() != null) {
            Animation imageAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.ib_srv_anim_fade_in_scale);
            Animation titleAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.ib_srv_anim_fly_in);
            Animation questionAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.ib_srv_anim_fly_in);

            // The image starts at once, the title after 300 ms and the question after 400 ms,
            // giving a staggered entrance.
            titleAnimation.setStartOffset(300);
            questionAnimation.setStartOffset(400);
            if (this.titleView != null) {
                // The listener hangs off the title's view tree, so without a title view none of
                // the three animations start, not even the image's.
                this.titleView.getViewTreeObserver().addOnGlobalLayoutListener(
                        new RateUsLayoutListener(this,imageAnimation, titleAnimation, questionAnimation));
            }

        }

    }


    @Override
    public final String getFragmentTag() {
        SurveyQuestion surveyQuestion = currentQuestion;
        // Null until a question has been set, for example when no arguments were given.
        if (surveyQuestion == null) {
            return null;
        }
        return surveyQuestion.tag;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance survives configuration changes, keeping currentQuestion.
        setRetainInstance(true);
        // Without arguments, currentQuestion keeps whatever value it already had.
        if (getArguments() != null) {
            currentQuestion = (SurveyQuestion) getArguments().getSerializable("question");
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With accessibility on, focus moves to the thanks container so it is announced first.
        if (DeviceUtils.isAccessibilityEnabled()) {
            View container = findView(R.id.thanks_container_layout);
            if (container != null) {
                container.requestFocus();
            }
        }
    }


}
