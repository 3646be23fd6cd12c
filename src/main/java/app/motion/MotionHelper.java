/*
 * A constraint helper that reads two boolean flags from its layout attributes. When its progress
 * is set, it resolves the views it references by id from the parent constraint layout. With no
 * referenced ids, it instead walks the parent's children looking for other helpers of this type.
 * The transition listener callbacks are empty.
 */
package app.motion;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;

import res.Styleable;

public final class MotionHelper extends ConstraintHelper implements MotionDriver.Listener {
    public float progress;
    public boolean isAnimating = false;
    public boolean autoTransition = false;
    public View[] views;

    @Override
    public final void onTransitionStarted() { }

    @Override
    public final void onTransitionCompleted() { }

    public float getProgress() {
        return this.progress;
    }

    /**
     * Set the progress and collect the referenced views from the parent layout.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        // With referenced ids, the parent must be a ConstraintLayout or the cast fails; otherwise
        // any ViewGroup parent is enough.
        if (this.mCount > 0) {
            ConstraintLayout layout = (ConstraintLayout) this.getParent();

            // The view array is reused while the reference count stays the same and reallocated
            // only when it changes.
            if (mViews == null || mViews.length != this.mCount) {
                mViews = new View[mCount];
            }

            for (int i = 0; i < this.mCount; i++) {
                int id = mIds[i];
                // An id with no matching view in the layout leaves a null slot in the array.
                View view = layout.getViewById(id);
                mViews[i] = view;
            }
            views = this.mViews;
            for (int i = 0; i < this.mCount; i++) {
                View view = views[i];
            }
        } else {
            ViewGroup vg = (ViewGroup) this.getParent();
            int children = vg.getChildCount();
            for (int j = 0; j < children; j++) {
                View view = vg.getChildAt(j);
                if (view instanceof MotionHelper) {
                    MotionHelper motionHelper = (MotionHelper) view;
                }
            }
        }
    }

    protected MotionHelper() {
        super(null);
    }

    @Override
    public final void init(AttributeSet attrs) {
        super.init(attrs);

        // Without attributes the flags keep their false defaults; each read passes the current
        // value as its default, so an absent attribute changes nothing.
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, Styleable.MotionHelper);
            int n = a.getIndexCount();
            for (int i = 0; i < n; i++) {
                int attr = a.getIndex(i);
                if (attr == 1) {
                    this.autoTransition = a.getBoolean(attr, this.autoTransition);
                } else if (attr == 0) {
                    this.isAnimating = a.getBoolean(attr, this.isAnimating);
                }
            }
            // Recycling returns the styled attribute array for reuse and must follow the last
            // read.
            a.recycle();
        }
    }
}
