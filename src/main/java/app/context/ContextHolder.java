/*
 * Keeps the application instance as a Context in a field assigned once at construction.
 */
package app.context;

import android.content.Context;

import app.router.BaseApplication;

public final class ContextHolder {

  public final Context context;

  public ContextHolder(BaseApplication app) {
    this.context = app;
  }
}
