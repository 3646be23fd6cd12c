/*
 * Holds the app component and nothing else.
 */
package app.router;

public final class ServiceComponentHolder {
  public final AppComponent appComponent;

  public ServiceComponentHolder(AppComponent appComponent) {
    this.appComponent = appComponent;
  }
}
