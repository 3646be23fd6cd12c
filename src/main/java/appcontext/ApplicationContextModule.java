/*
 * Keeps the context it was built with and hands it out either as a Context or as the Application.
 */
package appcontext;

import android.app.Application;
import android.content.Context;

/** The only module built with the application: it hands its context to the rest of the graph. */
public final class ApplicationContextModule {
  public final Context a;

  public ApplicationContextModule(Context context) {
    this.a = context;
  }

  public Context provideContext() {
    return a;
  }

  public Application provideApplication() {
    // The cast throws ClassCastException if the application context is not an Application.
    return (Application) a.getApplicationContext();
  }
}
