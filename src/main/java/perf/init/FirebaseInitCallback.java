package perf.init;

import appcore.AppInstance;

import appstate.StateMonitor;

import perflog.PerfLogger;

/**
 * Callback that fetches the performance component from the app and logs a warning when the app
 * is not initialized.
 */
public final class FirebaseInitCallback implements StateMonitor.InitCallback {
  public static final PerfLogger logger = PerfLogger.getInstance();

  /** Fetches the performance component if the app is initialized. */
  @Override
  public void ensureAppInitialized() {
    try {
      PerfLogger monitorLogger = PerformanceMonitor.logger;
      AppInstance develApp = AppInstance.getInstance();
      // Fetching the component creates it.
      develApp.get(PerformanceMonitor.class);
    } catch (IllegalStateException e) {
      final Object[] objectsToLog = new Object[1];
      objectsToLog[0] = e;
      // The single-element array fills the %s placeholder.
      logger.warnFormatted("FirebaseApp is not initialized. Firebase Performance will not be collecting any performance metrics until initialized. %s", objectsToLog);
    }
  }
}
