/*
 * Keeps only the app component; the other two constructor arguments are not stored.
 */
package app.router;

public final class FragmentComponent {
  public final AppComponent appComponent;

  public FragmentComponent(AppComponent appComponent, ViewModelComponent viewModelComponent, ActivitySubcomponent activity) {
    this.appComponent = appComponent;
  }
}
