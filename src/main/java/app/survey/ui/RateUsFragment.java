/*
 * Concrete rate-us fragment that adds close and touch handling to the base view setup. The close
 * button is shown and wired to ClickHandler type 0 only when accessibility is enabled; otherwise
 * it is hidden. Touches on the dialog container reach onTouch unless the survey disables touch.
 */
package app.survey.ui;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.ui.keyboard.DeviceUtils;

import model.Survey;

import settings.SurveyPrefs;

public class RateUsFragment extends RateUsBaseFragment{
   /**
    * Always 0; read by ClickHandler when dismissing.
    */
   public static final int defaultIndex;
   static {
       int default1 =0;
       defaultIndex = default1;
   }
    @Override
    public final void bindViews(View rootView, Bundle savedInstanceState) {
        super.bindViews(rootView,savedInstanceState);
        ImageView view = this.closeButton;
        // A missing close button returns early, which also skips the dialog container setup below.
        if(view ==null) {
            return;
        }

        boolean deviceTest = DeviceUtils.isAccessibilityEnabled();
        if(deviceTest ) {
            view.setOnClickListener(new ClickHandler(0, this));

            view.setVisibility(View.VISIBLE);
        }
        else {
            view.setOnClickListener(null);

            view.setVisibility(View.GONE);
        }

        View dialogContainer = this.dialogContainer;
        if (dialogContainer != null) {
            Survey survey = this.survey;
            if (survey != null) {
                boolean br = survey.touchDisabled;
                // The container's click listener is cleared so touches go through onTouch alone.
                if (!br) {
                    dialogContainer.setOnTouchListener(this);
                    dialogContainer.setOnClickListener(null);
                }
            }
        }
    }


    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Events are consumed when there is no survey, and also unless prefs are enabled and the
        // survey is interactive.
        if (survey==null) {
            return true;
        }else {
           if (SurveyPrefs.isEnabled() && survey.isInteractive()) {
               return super.onTouch(v, event);
           }
            return true;
        }
    }
}
