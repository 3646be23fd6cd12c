/*
 * Declares the method that fills a MainActivity's injected fields.
 */
package app.router;

import nz.alrevia.app.MainActivity;

public interface MainActivityInjector2 {
  void injectMainActivity(MainActivity injector);
}
