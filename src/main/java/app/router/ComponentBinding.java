package app.router;

/**
 * Pairs the app component with one view-model component and has no logic.
 */
public final class ComponentBinding {
  public final AppComponent appComponent;
  public final ViewModelComponent viewModelComponent;

  public ComponentBinding(AppComponent appComponent, ViewModelComponent viewModelComponent) {
    this.appComponent = appComponent;
    this.viewModelComponent = viewModelComponent;
  }
}
