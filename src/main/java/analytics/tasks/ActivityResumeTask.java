/*
 * Handles an activity resume on the tracker's worker thread. It logs the resume time, may restart
 * the session timer at the given timestamp, cancels any pending pause callback, clears the stored
 * background flag and the pending mark, and records engagement when services are active. Whether
 * the timer restarts depends on resumeFlag. When the flag is enabled, it restarts if the feature
 * flag is set or the tracker is pending. When it is disabled, it restarts if the feature flag is
 * set or the app was stored as in background.
 */
package analytics.tasks;

public final class ActivityResumeTask implements Runnable {
  public final ActivityTracker owner;
  public final long timestamp;

  public ActivityResumeTask(ActivityTracker owner, long timestamp) {
    this.owner = owner;
    this.timestamp = timestamp;
  }

  @Override
  public final void run() {
    ActivityTracker tracker = owner;
    tracker.checkOnWorkerThread();
    tracker.checkStarted();
    ServiceRegistry services = tracker.services;
    Logger2 logger = services.logger;
    ServiceRegistry.ensureInitialized(logger);
    long timestamp = this.timestamp;
    logger.activityLog.logValue("Activity resumed, time", Long.valueOf(timestamp));
    ConfigFlag constant = ConfigConstants.resumeFlag;
    FeatureFlags featureFlags = services.featureFlags;
    boolean enabled = featureFlags.isEnabled(null, constant);
    ResumeState state = tracker.sessionTimer;
    if (enabled) {
      // A restart cancels the dispatcher and sets both startTime and lastTime to the resume
      // timestamp, so timer elapsed time counts from this resume.
      if (featureFlags.isFlagSet() || tracker.pending) {
        state.owner.checkOnWorkerThread();
        state.dispatcher.cancel();
        state.startTime = timestamp;
        state.lastTime = timestamp;
      }
    } else {
      boolean restart = featureFlags.isFlagSet();
      if (!restart) {
        AppContext appContext = services.appContext;
        ServiceRegistry.ensureNonNull(appContext);
        // This read must come before inBackground is set to false further down, otherwise a return
        // from background could never restart the timer.
        restart = appContext.inBackground.getValue();
      }
      if (restart) {
        state.owner.checkOnWorkerThread();
        state.dispatcher.cancel();
        state.startTime = timestamp;
        state.lastTime = timestamp;
      }
    }

    PauseScheduler delayedTask = tracker.handler;
    ActivityTracker ownerController = (ActivityTracker) delayedTask.owner;
    ownerController.checkOnWorkerThread();
    TimedCallbackRunnable pendingRunnable = (TimedCallbackRunnable) delayedTask.state;
    // state holds the runnable posted by the last pause, so it is null when no pause has posted
    // one; removing it stops the delayed pause from firing after this resume.
    if (pendingRunnable != null) {
      ownerController.handlerView.removeCallbacks(pendingRunnable);
    }

    AppContext ownerContext = ownerController.services.appContext;
    ServiceRegistry.ensureNonNull(ownerContext);
    ownerContext.inBackground.setValue(false);
    ownerController.checkOnWorkerThread();
    ownerController.pending = false;
    EngagementRecorder holder = tracker.holder;
    holder.owner.checkOnWorkerThread();
    BaseController recorderOwner = holder.owner;
    if (recorderOwner.services.isActive()) {
      recorderOwner.services.activityLog.getClass();
      // Engagement is recorded with the current wall-clock time, not the task's timestamp.
      long timestampMillis = System.currentTimeMillis();
      holder.record(timestampMillis, false);
    }
  }
}
