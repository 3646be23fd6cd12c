/*
 * Animation listener that hides the view held by a ReportingContainerActivity.HideViewTask once
 * its animation finishes.
 */
package bugreport;

import android.view.animation.Animation;

import com.instabug.bug.view.reporting.ReportingContainerActivity;

public final class HideOnAnimationEnd implements Animation.AnimationListener {
    public final ReportingContainerActivity.HideViewTask task;

    public HideOnAnimationEnd(ReportingContainerActivity.HideViewTask task) {
        this.task = task;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        // The view is set to GONE (8) rather than INVISIBLE, so it also stops taking layout space;
        // start and repeat events do nothing.
        this.task.view.setVisibility(8);
    }
}
