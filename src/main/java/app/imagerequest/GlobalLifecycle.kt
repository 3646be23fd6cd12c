/*
 * A Lifecycle that is always RESUMED: each added observer is driven at once through create, start
 * and resume, and never sees a later state.
 */
package app.imagerequest

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

object GlobalLifecycle : Lifecycle() {

  private val owner = Owner()

  override fun getCurrentState(): State = State.RESUMED

  override fun addObserver(observer: LifecycleObserver) {
    // The callbacks below are invoked directly, so only a DefaultLifecycleObserver is accepted;
    // any other observer throws IllegalArgumentException.
    require(observer is DefaultLifecycleObserver) {
      "$observer must implement androidx.lifecycle.DefaultLifecycleObserver."
    }

    observer.onCreate(owner)
    observer.onStart(owner)
    observer.onResume(owner)
  }

  /**
   * No observers are stored, so removal has nothing to do.
   */
  override fun removeObserver(observer: LifecycleObserver) {}

  override fun toString() = "coil.request.GlobalLifecycle"

  class Owner : LifecycleOwner {
    override fun getLifecycle() = GlobalLifecycle
  }
}
