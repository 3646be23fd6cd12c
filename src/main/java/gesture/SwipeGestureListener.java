/*
 * Turns fling gestures into swipe callbacks on a SwipeListener and forwards confirmed single taps.
 * The larger displacement picks horizontal or vertical, and distance and velocity thresholds drop
 * short or slow flings.
 */
package gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.instabug.library.Instabug;

import com.instabug.library.internal.device.InstabugDeviceProperties;

/** SwipeGestureListener used to detect swipe gestures on the device screen */
public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
  public final SwipeListener listener;

  public SwipeGestureListener(SwipeListener listener) {
    super();
    this.listener = listener;
  }

  @Override
  public final boolean onDown(final MotionEvent e) {
    return true;
  }

  @Override
  public final boolean onFling(
      final MotionEvent e1, final MotionEvent e2, final float veloX, final float veloY) {
    boolean result = false;
    try {
      final float diffY = e2.getY() - e1.getY();
      final float diffX = e2.getX() - e1.getX();
      // Horizontal wins only when x displacement strictly exceeds y, so a tie goes vertical; e.g.
      // dx 400, dy 100, veloX 900 calls onSwipeRight.
      if (Math.abs(diffX) > Math.abs(diffY)) {
        if (Math.abs(diffX) > 300 && Math.abs(veloX) > 800) {
          if (diffX > 0) {
            listener.onSwipeRight();
          } else {
            listener.onSwipeLeft();
          }
          result = true;
        }
      } else if (Math.abs(diffY) > 300 && Math.abs(veloY) > 800) {
        // Vertical swipes also need speed above 3000 on tablets, or 6000 otherwise or without an
        // app context; e.g. veloY 5000 on a phone calls nothing yet returns true.
        float maxAbsVeloToAllow;
        if (Instabug.getApplicationContext() != null) {
          maxAbsVeloToAllow = InstabugDeviceProperties.isTablet(Instabug.getApplicationContext()) ? 3000 : 6000;
        } else {
          maxAbsVeloToAllow = 6000;
        }
        if (diffY > 0) {
          if (Math.abs(veloY) > maxAbsVeloToAllow) {
            listener.onSwipeDown();
          }
        } else {
          if (Math.abs(veloY) > maxAbsVeloToAllow) {
            listener.onSwipeUp();
          }
        }
        result = true;
      }
    } catch (final Exception exception) {
      // any failure is reported as an unhandled fling
    }
    return result;
  }

  @Override
  public final boolean onSingleTapConfirmed(MotionEvent e) {
    listener.onSingleTap();
    return super.onSingleTapConfirmed(e);
  }
}
