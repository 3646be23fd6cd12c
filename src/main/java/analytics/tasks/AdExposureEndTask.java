/*
 * Ends one exposure of an ad unit on the tracker's worker thread. The per-unit value in counts
 * works as a nesting depth: each end decrements it. Only the end that takes it to zero removes the
 * unit and logs its duration from starts. If that leaves no unit exposed, it also logs the overall
 * ad exposure measured from firstExposureTime and resets that time to 0. Ending an unknown id only
 * logs a message and returns.
 */
package analytics.tasks;

import collection.CompactMap;
import validation.Checks;

public final class AdExposureEndTask implements Runnable {
  public final AdUnitTracker owner;
  public final String adUnitId;
  public final long timestampMillis;

  public AdExposureEndTask(AdUnitTracker owner, String adUnitId, long timestampMillis) {
    this.owner = owner;
    this.adUnitId = adUnitId;
    this.timestampMillis = timestampMillis;
  }

  @Override
  public final void run() {
    AdUnitTracker adUnitTracker = owner;
    adUnitTracker.checkOnWorkerThread();
    String adUnitId = this.adUnitId;
    Checks.checkNotEmpty(adUnitId);

    // Get the current exposure count for the ad unit.
    CompactMap adUnitCounts = adUnitTracker.counts;
    Integer currentCount = (Integer) adUnitCounts.getOrDefault(adUnitId, null);

    ServiceRegistry services = adUnitTracker.services;
    if (currentCount == null) {
      Logger2 logger = services.logger;
      ServiceRegistry.ensureInitialized(logger);
      logger.adLog.logValue("Call to endAdUnitExposure for unknown ad unit id", adUnitId);
      return;
    }

    // Decrease the exposure count; the last one ends the ad unit's exposure.
    SessionManager sessionManager = services.sessionManager;
    ServiceRegistry.ensureSessionManager(sessionManager);
    // The session is fetched once, before branching, and the same instance is passed to both
    // exposure logs.
    SessionInfo session = sessionManager.getSession(false);
    int existingCount = currentCount.intValue();
    Integer updatedCount = Integer.valueOf(existingCount - 1);
    Logger2 logger;
    if (updatedCount.intValue() == 0) {
      adUnitCounts.remove(adUnitId);
      
      // Log the ad unit exposure.
      CompactMap startTimes = adUnitTracker.starts;
      Long startTime = (Long) startTimes.getOrDefault(adUnitId, null);
      long endTime = this.timestampMillis;
      logger = services.logger;
      if (startTime != null) {
        // Example: start 1000 and end 4500 give a logged unit duration of 3500 ms; the start entry
        // is then removed.
        startTime = Long.valueOf(endTime - startTime.longValue());
        startTimes.remove(adUnitId);
        adUnitTracker.logAdUnitExposure(adUnitId, startTime.longValue(), session);
      } else {
        ServiceRegistry.ensureInitialized(logger);
        logger.adLog.logMessage("First ad unit exposure time was never set");
      }
      if (adUnitCounts.isEmpty()) {
        long firstExposureTimeMs = adUnitTracker.firstExposureTime;
        // 0 marks an unset first exposure time, which is why it is reset to 0 after the overall
        // exposure is logged.
        if (firstExposureTimeMs != 0L) {
          adUnitTracker.logAdExposure(endTime - firstExposureTimeMs, session);
          adUnitTracker.firstExposureTime = 0L;
        } else {
          ServiceRegistry.ensureInitialized(logger);
          logger.adLog.logMessage("First ad exposure time was never set");
        }
      }
      return;
    }
    // Count still above zero, for example 3 becoming 2: only the decremented value is stored, and
    // nothing is logged.
    adUnitCounts.put(adUnitId, Integer.valueOf(updatedCount.intValue()));
  }
}
