/*
 * Applies each animated integer value to a view as its layout height, resizing the view frame by
 * frame.
 */
package gesture;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/** ValueAnimatorListener to animate height of the view */
public final class HeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
  public final View view;

  public HeightAnimatorListener(View view) {
    this.view = view;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animation) {
    // The animator must produce Integer values, as ValueAnimator.ofInt does; a float animator
    // would make this cast throw.
    Integer value = (Integer) animation.getAnimatedValue();
    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
    layoutParams.height = value.intValue();
    // Setting the params back is what requests a new layout, so changing the height field alone
    // would not show.
    view.setLayoutParams(layoutParams);
  }
}
