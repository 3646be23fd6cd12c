/*
 * Starts the rate-us entrance animations on the fragment's thanks image, title and question views
 * whenever a global layout pass runs. Views are read from the fragment at callback time, and any
 * null view is skipped.
 */
package app.survey.ui;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;

 public final class RateUsLayoutListener implements
                    android.view.ViewTreeObserver.OnGlobalLayoutListener{
        public final Animation imageAnimation;
        public final Animation titleAnimation;
        public final Animation questionAnimation;
        public final RateUsBaseFragment fragment;

public RateUsLayoutListener(RateUsBaseFragment fragment, Animation imageAnim, Animation titleAnim, Animation questionAnim) {
    this.fragment =fragment;
    this.imageAnimation = imageAnim;
    this.titleAnimation = titleAnim;
    this.questionAnimation = questionAnim;
}
@Override
public final void onGlobalLayout() {
        // Read now rather than at construction, so the views bound by bindViews are used.
        View view = fragment.thanksImage;

        if (view != null) {
            view.startAnimation(imageAnimation);
        }
        View view2 = fragment.titleView;
    if (view2!=null)
          view2.startAnimation(titleAnimation);
        View view3 = fragment.questionText;

    if(view3!= null) {
        view3.startAnimation(questionAnimation);
    }

}

}
