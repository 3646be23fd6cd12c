/*
 * Owns the retained store shared by the activities it binds: the store is created lazily once and
 * returned on every getStore() call, and createBinding() hands this component to each new
 * ComponentBinding so activity components reach the same store.
 */
package app.router;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class ViewModelComponent extends GeneratedViewModelBase{
  public final ViewModelComponent self = this;

  public final AppComponent appComponent;

  public Provider<ActivityRetainedLifecycle> viewModelStoreProvider;

  public ViewModelComponent(AppComponent appComponent) {
    this.appComponent = appComponent;
    // DoubleCheck.provider caches the first value, turning StoreProvider's new-per-call behaviour
    // into one instance per component.
    viewModelStoreProvider = DoubleCheck.provider(new StoreProvider<ActivityRetainedLifecycle>());
  }

  @Override
  public final ActivityRetainedLifecycle getStore() {
    return viewModelStoreProvider.get();
  }

  @Override
  public final ComponentBinding createBinding() {
    return new ComponentBinding(appComponent, self);
  }

  /**
   * Every get() builds a new RetainedLifecycleImpl.
   */
  public static final class StoreProvider<T> implements Provider<T> {
    @Override
    public final T get() {
      // Unchecked cast: T must be a supertype of RetainedLifecycleImpl, or callers fail with
      // ClassCastException.
      return (T) new RetainedLifecycleImpl();
    }
  }
}
