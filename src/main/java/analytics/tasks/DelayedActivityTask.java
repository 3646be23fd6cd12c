/*
 * Defers a call to AdUnitTracker.updateExposureTimes, using a timestamp captured when the task was
 * created rather than when it runs.
 */
package analytics.tasks;

public final class DelayedActivityTask implements Runnable {
  public final AdUnitTracker owner;
  public final long timestamp;

  public DelayedActivityTask(AdUnitTracker owner, long timestamp) {
    this.owner = owner;
    this.timestamp = timestamp;
  }

  @Override
  public final void run() {
    owner.updateExposureTimes(timestamp);
  }
}
