/*
 * Drives the controls around a survey step screen: a back-style close button and a step progress
 * bar. onViewCreated finds both views and styles them. Every later method checks them for null
 * first, so a layout without either view skips that work. onAnswerChanged and onHide decide
 * whether the button shows, and animateCloseButton handles the slide-and-fade changes. setProgress
 * animates the bar toward the current step.
 */
package app.survey.step;

import android.animation.ObjectAnimator;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.instabug.survey.R;

import app.instabug.core.SdkHelper;
import app.ui.keyboard.KeyValueStore;
import compat.ColorResources;
import drawable.ArrowDrawable;
import models.Survey;

public class SurveyStepFragment extends BaseSurveyFragment {
    /**
     * Null until onViewCreated finds it in the layout, and it stays null if the layout has no such
     * view.
     */
    public ImageView closeButton;
    public ProgressBar progressBar;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        closeButton = (ImageView) findViewById(R.id.instabug_ic_survey_close);
        // The drawable and its color need getActivity(), so styling is skipped while the fragment
        // is detached.
        if (closeButton != null && getActivity() != null) {
            ArrowDrawable drawable = new ArrowDrawable(getActivity(), ColorResources.Impl.getColor(getActivity(), android.R.color.white));
            closeButton.setImageDrawable(drawable.getCurrent());
            closeButton.setOnClickListener(this);
            // Starts hidden, and onAnswerChanged or showCloseButton decide when it appears.
            closeButton.setVisibility(View.INVISIBLE);
            closeButton.setContentDescription(getString(R.string.feature_request_go_back));
            // In right-to-left layouts the arrow is mirrored, and invalidateSelf makes that change
            // redraw.
            if (KeyValueStore.isRtl(getActivity())) {
                drawable.mirrored = true;
                drawable.invalidateSelf();
            }
            drawable.setShape(ArrowDrawable.Shape.ARROW);
        }
        progressBar = (ProgressBar) findViewById(R.id.survey_step_progressbar);
        if (progressBar != null) {
            LayerDrawable layerDrawable = (LayerDrawable) progressBar.getProgressDrawable();
            SdkHelper.resetState();
            layerDrawable.setDrawableByLayerId(android.R.id.background, getResources().getDrawable(R.drawable.ibg_survey_progressbar_background_light));
            // The layer at index 1 is tinted with the same value getThemeColor returns, and SRC_IN
            // keeps the layer's shape while replacing its color.
            layerDrawable.getDrawable(1).setColorFilter(SdkHelper.getLocaleId(), PorterDuff.Mode.SRC_IN);
            progressBar.setProgressDrawable(layerDrawable);
        }
    }

    @Override
    public final void onHide() {
        animateCloseButton(View.INVISIBLE);
    }

    @Override
    public final void setProgress(int stepIndex, int questionsCount) {
        if (progressBar == null) return;

        // Both max and target are scaled by 100 so the animator has in-between values to step
        // through. With 4 questions and stepIndex 1, max is 400 and the bar animates to 200, half
        // full.
        progressBar.setMax(questionsCount * 100);

        // Starts from the current progress, so a new call continues from wherever the bar is.
        ObjectAnimator animation = ObjectAnimator.ofInt(progressBar, "progress", progressBar.getProgress(), (stepIndex + 1) * 100);

        animation.setDuration(200);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();
    }

    @Override
    public final void onAnswerChanged(int steps, Survey question) {
        super.onAnswerChanged(steps, question);

        if (closeButton == null) return;

        // With custom navigation the button hides with animation when shouldHideCloseButton says
        // so, stays hidden without animation on the first step, and otherwise slides in.
        if (question.hasCustomNavigation()) {
            if (shouldHideCloseButton()) {
                animateCloseButton(View.INVISIBLE);
            } else if (isFirstStep()) {
                closeButton.setVisibility(View.INVISIBLE);
            } else {
                animateCloseButton(View.VISIBLE);
            }
        } else {
            // Without custom navigation, each step after the first shows the button at once, and
            // the first step hides it with animation.
            if (!isFirstStep()) {
                shouldHideCloseButton();
                closeButton.setVisibility(View.VISIBLE);
            } else {
                animateCloseButton(View.INVISIBLE);
            }
        }
    }

    @Override
    public final int getThemeColor() {
        return SdkHelper.getLocaleId();
    }

    @Override
    public final void setProgressBarVisibility(int visibility) {
        if (progressBar == null) return;

        progressBar.setVisibility(visibility);
    }

    @Override
    public final boolean shouldShowProgress() {
        return true;
    }

    @Override
    public final void showCloseButton() {
        if (closeButton != null) {
            closeButton.setVisibility(View.VISIBLE);
        }
    }

    public final void animateCloseButton(int visibility) {
        if (closeButton == null) return;

        // The show animation runs only when the button is not already visible.
        if (visibility == View.VISIBLE && closeButton.getVisibility() != View.VISIBLE) {
            ImageView button = closeButton;
            AnimationSet animation = new AnimationSet(true);  //true to share the set's interpolator with all of its child animations
            // Slides in from 30 pixels left to the button's current translation over 300 ms while
            // fading in over a shorter 200 ms, and fill-after holds the end state.
            Animation translateAnim = new TranslateAnimation(-30, button.getTranslationX(), 0, 0);
            translateAnim.setDuration(300);
            translateAnim.setFillAfter(true);
            animation.addAnimation(translateAnim);
            Animation alphaAnim = new AlphaAnimation(0.0f, 1.0f);
            alphaAnim.setDuration(200);
            alphaAnim.setFillAfter(true);
            animation.addAnimation(alphaAnim);
            button.startAnimation(animation);
            button.setVisibility(View.VISIBLE);
        } else {
            ImageView button = closeButton;
            AnimationSet animation = new AnimationSet(true);  //true to share the set's interpolator with all of its child animations
            // The hide path reverses this by sliding 30 pixels to the left and fading out, leaving
            // the button INVISIBLE, and here the translate part does not fill after.
            Animation translateAnim = new TranslateAnimation(button.getTranslationX(), -30, 0, 0);
            translateAnim.setDuration(300);
            translateAnim.setFillAfter(false);
            animation.addAnimation(translateAnim);
            Animation alphaAnim = new AlphaAnimation(1.0f, 0.0f);
            alphaAnim.setDuration(200);
            alphaAnim.setFillAfter(true);
            animation.addAnimation(alphaAnim);
            button.startAnimation(animation);
            button.setVisibility(View.INVISIBLE);
        }
    }
}
