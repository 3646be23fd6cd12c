/*
 * Holds the app component and nothing else.
 */
package app.router;

public final class ReceiverComponentHolder {
  public final AppComponent appComponent;

  public ReceiverComponentHolder(AppComponent appComponent) {
    this.appComponent = appComponent;
  }
}
