package app.router;

import android.app.Activity;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

/**
 * Pairs the app component with one view-model component and builds an activity's component.
 */
public final class ComponentBinding implements ActivityComponentBuilder {
  public final AppComponent appComponent;
  public final ViewModelComponent viewModelComponent;

  public ComponentBinding(AppComponent appComponent, ViewModelComponent viewModelComponent) {
    this.appComponent = appComponent;
    this.viewModelComponent = viewModelComponent;
  }

  /** The activity's component injects by assignment and keeps no reference to the activity. */
  @Override
  public ComponentBinding activity(Activity activity) {
    return this;
  }

  @Override
  public ActivitySubcomponent build() {
    return new ActivitySubcomponent(appComponent, viewModelComponent);
  }
}
