package app.router;

import app.hilt.viewmodel.DisposableRegistry;
import app.provider2.Provider2;
import inject.DoubleCheck;
import retained.ViewModelStore;

public final class ViewModelComponent extends GeneratedViewModelBase{
  public final ViewModelComponent self = this;

  public final AppComponent appComponent;

  public Provider2<ViewModelStore> viewModelStoreProvider;

  public ViewModelComponent(AppComponent appComponent) {
    this.appComponent = appComponent;
    viewModelStoreProvider = DoubleCheck.provider(new StoreProvider<ViewModelStore>());
  }

  @Override
  public final ViewModelStore getStore() {
    return viewModelStoreProvider.get();
  }

  @Override
  public final ComponentBinding createBinding() {
    return new ComponentBinding(appComponent, self);
  }

  /**
   * Every get() builds a new DisposableRegistry.
   */
  public static final class StoreProvider<T> implements Provider2<T> {
    @Override
    public final T get() {
      // Unchecked cast: T must be a supertype of DisposableRegistry, or callers fail with
      // ClassCastException.
      return (T) new DisposableRegistry();
    }
  }
}
