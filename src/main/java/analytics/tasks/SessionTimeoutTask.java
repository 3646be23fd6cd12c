/*
 * Runs one of two jobs chosen by mode. Mode 0 treats target as an EventManager, stores timeMillis
 * through the app context's timeoutConfig and logs the value. Any other mode treats target as an
 * ActivityTracker: it logs an activity pause and posts a TimedCallbackRunnable that fires after
 * 2000 ms.
 */
package analytics.tasks;

public final class SessionTimeoutTask implements Runnable {
  public final int mode;
  public final TaskTarget target;
  public final long timeMillis;

  public SessionTimeoutTask(TaskTarget target, long timeMillis, int mode) {
    this.mode = mode;
    this.target = target;
    this.timeMillis = timeMillis;
  }

  @Override
  public final void run() {
    int mode = this.mode;
    TaskTarget target = this.target;
    switch (mode) {
    case 0:
      BaseController controller = (EventManager) target;
      AppContext appContext = controller.services.appContext;
      ServiceRegistry.ensureNonNull(appContext);
      TimeoutConfig timeoutConfig = appContext.timeoutConfig;
      long timeSecs = timeMillis;
      timeoutConfig.setTimeout(timeSecs);
      Logger2 logger = controller.services.logger;
      ServiceRegistry.ensureInitialized(logger);
      logger.sessionLog.logValue("Session timeout duration set", Long.valueOf(timeSecs));
      return;

    default:
      ActivityTracker tracker = (ActivityTracker) target;
      long timestampMillis = timeMillis;
      tracker.checkOnWorkerThread();
      tracker.checkStarted();
      ServiceRegistry services = tracker.services;
      Logger2 logger2 = services.logger;
      ServiceRegistry.ensureInitialized(logger2);
      logger2.activityLog.logValue("Activity paused, time", Long.valueOf(timestampMillis));
      PauseScheduler task = tracker.handler;
      ActivityTracker ownerController = (ActivityTracker) task.owner;
      ownerController.services.activityLog.getClass();
      long currentTimeMillis = System.currentTimeMillis();
      // The callback captures both the current wall-clock time and the pause timestamp.
      TimedCallbackRunnable timedTask = new TimedCallbackRunnable(task, currentTimeMillis, timestampMillis);
      // Storing the runnable in task.state lets a later resume remove this exact callback before
      // it fires.
      task.state = timedTask;
      // The callback runs on handlerView's queue 2000 ms after posting, unless a resume removes it
      // first.
      ownerController.handlerView.postDelayed(timedTask, 2000L);
      // When the feature flag is set, the session timer's dispatcher is also cancelled at pause
      // time.
      if (services.featureFlags.isFlagSet()) {
        tracker.sessionTimer.dispatcher.cancel();
      }
      return;
    }
  }
}
