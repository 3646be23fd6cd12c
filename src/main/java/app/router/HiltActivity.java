/*
 * Activity base that wires Hilt injection: the constructor registers a listener that injects on
 * the first available context, generatedComponent creates the ActivityComponentManager once under
 * a lock, and the default view model factory is routed through Hilt.
 */
package app.router;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltActivity extends FragmentActivity implements GeneratedComponentManager<Object> {
  /**
   * Volatile so a manager published by one thread is fully visible to other threads that read it
   * outside the lock.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Read and set by MainActivityInjector.
   */
  public boolean injected = false;

  public HiltActivity() {
    addOnContextAvailableListener(new MainActivityInjector(this));
  }

  // The component manager is created lazily, once.
  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
