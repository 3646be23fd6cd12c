package gesture;

/** Contains callback functions that provide swipe direction detected by SwipeGestureListener */
public interface SwipeListener {
  /**
   * Each callback reports one recognised gesture; taps are reported apart from swipes.
   */
  void onSwipeLeft();

  void onSwipeUp();

  void onSwipeRight();

  void onSwipeDown();

  void onSingleTap();
}
