package app.router;

import androidx.lifecycle.SavedStateHandle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Holds the app and view-model components and builds a view-model component from them.
 */
public final class SavedStateFactory implements ViewModelComponentBuilder {
  public final AppComponent appComponent;
  public final ViewModelComponent viewModelComponent;

  public SavedStateFactory(AppComponent appComponent, ViewModelComponent viewModelComponent) {
    this.appComponent = appComponent;
    this.viewModelComponent = viewModelComponent;
  }

  /** No view model here reads its saved state or lifecycle, so both are taken and not kept. */
  @Override
  public SavedStateFactory savedStateHandle(SavedStateHandle handle) {
    return this;
  }

  @Override
  public SavedStateFactory viewModelLifecycle(ViewModelLifecycle lifecycle) {
    return this;
  }

  @Override
  public ViewModelFactory build() {
    return new ViewModelFactory(appComponent, viewModelComponent);
  }
}
