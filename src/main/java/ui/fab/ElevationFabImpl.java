/*
 * Floating action button implementation that drives elevation through a StateListAnimator
 * installed on the button q. j builds one animator set per view state from the resting elevation f
 * and the raised values f2 and f3. It installs the result only when the button still carries the
 * animator this object last set. f computes shadow padding, using isShadowSuppressed to choose
 * between no padding and a size-based inset. Several base hooks are left empty here.
 */
package ui.fab;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

import java.util.ArrayList;
import java.util.List;

public final class ElevationFabImpl extends FloatingActionButtonImpl {
    /**
     * The last StateListAnimator this class installed. j compares the button's current animator
     * against it so that one set elsewhere is not replaced. It starts null, so the first j call
     * installs only when the button has no animator.
     */
    public StateListAnimator elevationAnimator;

    protected ElevationFabImpl() {
        super(null, null);
    }

    /**
     * Builds a pair of animators started together: elevation jumps to f at once (duration 0) while
     * translationZ animates to f2 over 100 ms, using the base interpolator x.
     */
    public final AnimatorSet createElevationAnimator(float f, float f2) {
        AnimatorSet animatorSet = new AnimatorSet();
        FloatingActionButton floatingActionButton = this.q;
        animatorSet.play(ObjectAnimator.ofFloat(floatingActionButton, "elevation", new float[]{f}).setDuration(0)).with(ObjectAnimator.ofFloat(floatingActionButton, View.TRANSLATION_Z, new float[]{f2}).setDuration(100));
        animatorSet.setInterpolator(FloatingActionButtonImpl.x);
        return animatorSet;
    }

    @Override
    public final float e() {
        return this.q.getElevation();
    }

    @Override
    public final void f(Rect rect) {
        // When the owning button's k flag is set, the base padding calculation applies unchanged.
        if (((FloatingActionButton.b_2) this.r).this$0.k) {
            super.f(rect);
        } else if (!isShadowSuppressed()) {
            rect.set(0, 0, 0, 0);
        } else {
            // The inset is minus half the size; for a size dimension of -10 it gives (0 - (-10)) /
            // 2 = 5 on each side.
            int sizeDimension = (0 - this.q.getSizeDimension()) / 2;
            rect.set(sizeDimension, sizeDimension, sizeDimension, sizeDimension);
        }
    }

    @Override
    public final void g() {
    }

    @Override
    public final void h() {
        n();
        throw null;
    }

    @Override
    public final void i(int[] iArr) {
    }

    @Override
    public final void j(float f, float f2, float f3) {
        int i = Build.VERSION.SDK_INT;
        FloatingActionButton floatingActionButton = this.q;
        // Rebuilds only when the button still holds the animator installed here (or none, on the
        // first call), leaving any other StateListAnimator in place.
        if (floatingActionButton.getStateListAnimator() == this.elevationAnimator) {
            StateListAnimator stateListAnimator2 = new StateListAnimator();
            AnimatorSet createElevationAnimator;
            // State C raises translationZ to f3 while D, E and F use f2; elevation is f in each.
            AnimatorSet animatorSet = createElevationAnimator(f, f3);
            stateListAnimator2.addState(FloatingActionButtonImpl.C, animatorSet);
            createElevationAnimator = createElevationAnimator(f, f2);
            stateListAnimator2.addState(FloatingActionButtonImpl.D, createElevationAnimator);
            createElevationAnimator = createElevationAnimator(f, f2);
            stateListAnimator2.addState(FloatingActionButtonImpl.E, createElevationAnimator);
            createElevationAnimator = createElevationAnimator(f, f2);
            stateListAnimator2.addState(FloatingActionButtonImpl.F, createElevationAnimator);
            AnimatorSet animatorSet2 = new AnimatorSet();
            List<Animator> arrayList = new ArrayList<>();
            arrayList.add(ObjectAnimator.ofFloat(floatingActionButton, "elevation", new float[]{f}).setDuration(0));
            // On API 24 and below, an extra 100 ms step first animates translationZ to its current
            // value before it drops to 0.
            if (i <= 24) {
                arrayList.add(ObjectAnimator.ofFloat(floatingActionButton, View.TRANSLATION_Z, new float[]{floatingActionButton.getTranslationZ()}).setDuration(100));
            }
            arrayList.add(ObjectAnimator.ofFloat(floatingActionButton, View.TRANSLATION_Z, new float[]{0.0f}).setDuration(100));
            // Runs in order: instant elevation f, then the extra step where present, then
            // translationZ to 0 over 100 ms.
            animatorSet2.playSequentially((Animator[]) arrayList.toArray(new Animator[0]));
            animatorSet2.setInterpolator(FloatingActionButtonImpl.x);
            stateListAnimator2.addState(FloatingActionButtonImpl.G, animatorSet2);
            // State H zeroes both elevation and translationZ.
            animatorSet = createElevationAnimator(0.0f, 0.0f);
            stateListAnimator2.addState(FloatingActionButtonImpl.H, animatorSet);
            // Stored before installing so that the next j call recognises this animator as its
            // own.
            this.elevationAnimator = stateListAnimator2;
            floatingActionButton.setStateListAnimator(stateListAnimator2);
        }
        if (isShadowSuppressed()) {
            n();
            throw null;
        }
    }

    /**
     * l and m are empty here, so FabRotationListener's call to m on this implementation only
     * updates the cached rotation.
     */
    @Override
    public final void l() {
    }

    @Override
    public final void m() {
    }

    public final boolean isShadowSuppressed() {
        // True when the owning button's k flag is set, or when b is set and the size dimension is
        // negative.
        if (((FloatingActionButton.b_2) this.r).this$0.k || (this.b && this.q.getSizeDimension() < 0)) {
            return true;
        }
        return false;
    }
}
