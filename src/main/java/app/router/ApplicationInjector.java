/*
 * Declares the single call that injects dependencies into the application object.
 */
package app.router;

import nz.alrevia.app.AlreviaApp;

public interface ApplicationInjector {
  void injectApp(AlreviaApp application);
}
