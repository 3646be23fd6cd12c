package app.router;

import savedstate.SavedStateProvider;

/**
 * Holds the app and view-model components and adds no behaviour of its own.
 */
public final class SavedStateFactory implements SavedStateProvider {
  public final AppComponent appComponent;
  public final ViewModelComponent viewModelComponent;

  public SavedStateFactory(AppComponent appComponent, ViewModelComponent viewModelComponent) {
    this.appComponent = appComponent;
    this.viewModelComponent = viewModelComponent;
  }
}
