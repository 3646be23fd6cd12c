/*
 * Tracks playback periods and ads by window and sequence number, keeping one MediaPeriodInfo per
 * period under a generated id and marking one of them active. updateQueue runs for each playback
 * event: it picks or creates the info for the event, makes it active, then calls updateTracking.
 * updateTracking drops stale events, marks infos prepared once, and starts a new metrics session
 * on the sink when a non-ad period first becomes active. findOrCreatePeriodInfo is the shared
 * lookup, and onDiscontinuity records the last known sequence number so later events can be judged
 * against it. sink must be set before updateTracking runs.
 */
package app.shared;

import androidx.compose.ui.platform.f4_2;

import java.util.HashMap;
import java.util.Random;

import app.playback.PlatformUtil;
import app.source.PeriodKey;

import org.checkerframework.checker.nullness.qual.RequiresNonNull;

public final class MediaPeriodTracker {
    /**
     * Supplies the ids under which new infos are stored in periodInfos.
     */
    public static final SessionIdSupplier idGenerator = new SessionIdSupplier();
    public static final Random random = new Random();
    public PlaybackSessionListener sink;
    /**
     * Key into periodInfos of the active info, or null when no info is active.
     */
    public String activePeriodId;
    /**
     * Scratch object filled by oldTimeline.o while window indices are remapped; it is reused
     * instead of being allocated on each call.
     */
    public final androidx.media3.common.t_2.d_2 periodBuffer = new androidx.media3.common.t_2.d_2();
    public final androidx.media3.common.t_2.b_2 windowBuffer = new androidx.media3.common.t_2.b_2();
    public final HashMap<String, MediaPeriodInfo> periodInfos = new HashMap();
    public androidx.media3.common.t_2 timeline = androidx.media3.common.t_2.b;
    /**
     * Sequence number of the last period closed through onDiscontinuity; it is -1 until then, so
     * the fallback estimate lastPositionUs + 1 starts at 0.
     */
    public long lastPositionUs = -1;

    /**
     * State for one tracked period: its window, its sequence number in positionUs (-1 while
     * unknown), a period id kept only for ads, and one-shot prepared and reported flags.
     */
    public final class MediaPeriodInfo {
        public final String id;
        public int windowSequence;
        public androidx.media3.exoplayer.source.i_2.b_2 mediaPeriodId;
        public long positionUs;
        public boolean prepared;
        public boolean reported;

        public MediaPeriodInfo(String id, int windowSequence, androidx.media3.exoplayer.source.i_2.b_2 mediaPeriodId) {
            this.id = id;
            this.windowSequence = windowSequence;
            // positionUs is copied from the period id's sequence number, or set to -1 when the
            // info is created without a period id.
            this.positionUs = mediaPeriodId == null ? -1 : mediaPeriodId.sequenceNumber;
            // The period id is kept only for ads, so non-ad infos are later matched by window and
            // sequence number alone.
            if (mediaPeriodId != null && mediaPeriodId.isAd()) {
                this.mediaPeriodId = mediaPeriodId;
            }
        }

        /**
         * Decides whether an event comes after this info. An event without a period id counts as
         * later only when it is in another window. An unknown own sequence number gives false, and
         * a higher event sequence number gives true.
         */
        public final boolean isAfterEvent(PlaybackListener.EventInfo event) {
            PeriodKey eventId = event.mediaPeriodId;
            boolean found = true;
            if (eventId == null) {
                return windowSequence == event.windowIndex ? false : found;
            }
            long currentPositionUs = positionUs;
            if (currentPositionUs == -1) {
                return false;
            }
            if (eventId.sequenceNumber > currentPositionUs) {
                return true;
            }
            // From here the event's sequence number is at most this info's, and only ad infos are
            // compared further, using the indices eventTimeline.c returns for each period uid.
            PeriodKey infoId = mediaPeriodId;
            if (infoId == null) {
                return false;
            }
            androidx.media3.common.t_2 eventTimeline = event.timeline;
            int eventPeriodIndex = eventTimeline.c(eventId.periodUid);
            int infoPeriodIndex = eventTimeline.c(infoId.periodUid);
            if (eventId.sequenceNumber >= infoId.sequenceNumber && eventPeriodIndex >= infoPeriodIndex) {
                if (eventPeriodIndex > infoPeriodIndex) {
                    return true;
                }
                // For an ad event, a later ad group, or the same group with a later ad index,
                // counts as after this info. Example: an info at group 1 index 0 and an event at
                // group 1 index 2 give true; an event at group 0 gives false.
                if (eventId.isAd()) {
                    int eventAdGroupIndex = eventId.adGroupIndex;
                    if (eventAdGroupIndex <= infoId.adGroupIndex) {
                        if (eventAdGroupIndex == infoId.adGroupIndex) {
                            int infoAdIndex = infoId.adIndexInAdGroup;
                            if (eventId.adIndexInAdGroup > infoAdIndex) {
                                return found;
                            }
                        }
                        found = false;
                    }
                    return found;
                }
                // A content event is not after this info when its nextAdGroupIndex is set and does
                // not go past this info's ad group.
                int nextAdGroupIndex = eventId.nextAdGroupIndex;
                return nextAdGroupIndex != -1 && nextAdGroupIndex <= infoId.adGroupIndex ? false : found;
            }
            return false;
        }

        /**
         * Maps windowSequence from oldTimeline into newTimeline and reports whether the info
         * survives. A window still in the old timeline is found again through the first of its
         * periods that newTimeline knows, and becomes -1 if none is known. An index past the old
         * timeline is kept only while it is below newTimeline.q().
         */
        public final boolean resolveIndexAfterTimelineChange(
                androidx.media3.common.t_2 oldTimeline, androidx.media3.common.t_2 newTimeline) {
            int newWindowIndex = windowSequence;
            int windowCount = oldTimeline.q();
            boolean found = false;
            l1:
            {
                if (newWindowIndex < windowCount) {
                    oldTimeline.o(newWindowIndex, periodBuffer);
                    androidx.media3.common.t_2.d_2 window = periodBuffer;
                    for (int p = window.p; p <= window.q; p++) {
                        int newPeriodIndex = newTimeline.c(oldTimeline.n(p));
                        if (newPeriodIndex != -1) {
                            newWindowIndex = newTimeline.h(newPeriodIndex, windowBuffer, false).d;
                            break l1;
                        }
                    }
                    newWindowIndex = -1;
                } else if (newWindowIndex >= newTimeline.q()) {
                    newWindowIndex = -1;
                }
            }
            // The remapped index is stored even when it is -1.
            windowSequence = newWindowIndex;

            if (newWindowIndex == -1) {
                return false;
            }
            // An info without an ad id survives once its window does; an ad info also needs its
            // period uid to exist in newTimeline.
            PeriodKey periodId = mediaPeriodId;
            if (periodId == null) return true;
            return newTimeline.c(periodId.periodUid) != -1 ? true : found;
        }
    }

    /**
     * Keeps the stopped info's sequence number when it is known, so later events with lower
     * numbers count as stale, and clears the active id.
     */
    public final void onDiscontinuity(MediaPeriodInfo stopped) {
        long positionUs = stopped.positionUs;
        if (positionUs != -1) {
            lastPositionUs = positionUs;
        }
        activePeriodId = null;
    }

    public final synchronized void updateTracking(PlaybackListener.EventInfo event) {
        // Throws at once if sink has not been set.
        sink.getClass();
        // Events whose timeline reports r() are ignored here.
        if (event.timeline.r()) {
            return;
        }
        androidx.media3.exoplayer.source.i_2.b_2 mediaPeriodId = event.mediaPeriodId;
        if (mediaPeriodId != null) {
            long positionUs = mediaPeriodId.sequenceNumber;
            // Staleness check: an event is ignored if its sequence number is below the active
            // info's, or below lastPositionUs + 1 when there is no active info or its number is
            // unknown. Example: lastPositionUs of 4 and no active info give an estimate of 5, so
            // an event numbered 3 is dropped.
            MediaPeriodInfo active = periodInfos.get(activePeriodId);
            long estimate = Long.MAX_VALUE;
            if (active == null || (estimate = active.positionUs) == -1) {
                estimate = lastPositionUs + 1;
            }
            if (positionUs < estimate) {
                return;
            }
            MediaPeriodInfo current = periodInfos.get(activePeriodId);
            // Events in another window are also ignored while the active info's sequence number is
            // still unknown.
            if (current != null
                    && current.positionUs == -1
                    && current.windowSequence != event.windowIndex) {
                return;
            }
        }
        MediaPeriodInfo info = findOrCreatePeriodInfo(event.windowIndex, event.mediaPeriodId);
        // The first tracked period becomes active when no other info is active.
        if (activePeriodId == null) {
            activePeriodId = info.id;
        }

        // For an ad, a second info built from the ad group index, sequence number and period uid
        // is tracked too, and marked prepared once.
        if (mediaPeriodId != null && mediaPeriodId.isAd()) {
            Object periodUid = mediaPeriodId.periodUid;
            long positionUs = mediaPeriodId.sequenceNumber;
            int adGroupIndex = mediaPeriodId.adGroupIndex;
            androidx.media3.exoplayer.source.i_2.b_2 adMediaPeriodId =
                    new androidx.media3.exoplayer.source.i_2.b_2(adGroupIndex, positionUs, periodUid);
            MediaPeriodInfo adInfo = findOrCreatePeriodInfo(event.windowIndex, adMediaPeriodId);
            if (!adInfo.prepared) {
                adInfo.prepared = true;
                event.timeline.i(mediaPeriodId.periodUid, windowBuffer);
                long adDurationUs =
                        Math.max(
                                0,
                                PlatformUtil.toMillis(windowBuffer.e(mediaPeriodId.adGroupIndex))
                                        + PlatformUtil.toMillis(windowBuffer.f));
                sink.getClass();
            }
        }
        // prepared guards each info, so the sink is touched only the first time the info is seen.
        if (!info.prepared) {
            info.prepared = true;
            sink.getClass();
        }
        // Runs once per info, the first time it is seen while active; sink must be a
        // MetricsSessionRecorder or the cast throws.
        if (info.id.equals(activePeriodId) && !info.reported) {
            info.reported = true;
            PlaybackSessionListener sinkRef = sink;
            String id = info.id;
            MetricsSessionRecorder recorder = (MetricsSessionRecorder) sinkRef;
            recorder.getClass();
            // Only content periods start a new session, so an ad becoming active keeps the current
            // one. endSession runs while the previous sessionId is still set; the id, the builder
            // and the timeline report are replaced after it.
            if (mediaPeriodId == null || !mediaPeriodId.isAd()) {
                recorder.endSession();
                recorder.sessionId = id;
                recorder.metricsBuilder = f4_2.a(MetricsDefaults.apply(MetricsBuilders.create()));
                recorder.reportTimeline(event.timeline, mediaPeriodId);
            }
        }
    }

    /**
     * Returns the best existing info for this window and period id, and creates and stores a new
     * one when none matches.
     */
    public final MediaPeriodInfo findOrCreatePeriodInfo(int windowSequence, androidx.media3.exoplayer.source.i_2.b_2 mediaPeriodId) {
        HashMap<String, MediaPeriodInfo> periodInfos = this.periodInfos;
        MediaPeriodInfo selected = null;
        long bestPositionUs = Long.MAX_VALUE;
        for (MediaPeriodInfo info : periodInfos.values()) {
            // An info with an unknown sequence number in the same window takes the requested
            // number when that number is not stale by the same estimate updateTracking uses.
            if (info.positionUs == -1
                    && windowSequence == info.windowSequence
                    && mediaPeriodId != null) {
                MediaPeriodTracker tracker = this;
                MediaPeriodInfo active = tracker.periodInfos.get(tracker.activePeriodId);
                long estimate;
                if (active == null || (estimate = active.positionUs) == -1) {
                    estimate = tracker.lastPositionUs + 1;
                }
                long requestedPositionUs = mediaPeriodId.sequenceNumber;
                if (requestedPositionUs >= estimate) {
                    info.positionUs = requestedPositionUs;
                }
            }
            PeriodKey infoId = info.mediaPeriodId;
            boolean matches;
            // Without a period id, any info in the same window matches. A non-ad request matches
            // an info with no ad id and the same number. An ad request needs the same sequence
            // number, ad group and ad index.
            if (mediaPeriodId == null) {
                matches = windowSequence == info.windowSequence;
            } else {
                long requestedPositionUs = mediaPeriodId.sequenceNumber;
                matches = infoId == null
                        ? !mediaPeriodId.isAd()
                                       && requestedPositionUs == info.positionUs
                        : requestedPositionUs == infoId.sequenceNumber
                                        && mediaPeriodId.adGroupIndex == infoId.adGroupIndex
                                        && mediaPeriodId.adIndexInAdGroup == infoId.adIndexInAdGroup;
            }
            // Among the matches, the lowest known sequence number wins. A match whose number is
            // unknown (-1) takes the slot and sets the best to -1; after that only another -1
            // match replaces it. On equal numbers, the later match wins only when both carry ad
            // ids.
            if (matches) {
                long infoPositionUs = info.positionUs;
                if (infoPositionUs != -1 && infoPositionUs >= bestPositionUs) {
                    if (infoPositionUs == bestPositionUs) {
                        int unused = PlatformUtil.apiLevel;
                        if (selected.mediaPeriodId != null && infoId != null) {
                            selected = info;
                        }
                    }
                    continue;
                }
                selected = info;
                bestPositionUs = infoPositionUs;
            }
        }
        // With no match, a fresh id is drawn and the new info is registered under it.
        if (selected == null) {
            String id = (String) idGenerator.get();
            selected = new MediaPeriodInfo(id, windowSequence, mediaPeriodId);
            periodInfos.put(id, selected);
        }
        return selected;
    }

    @RequiresNonNull("listener")
    public final void updateQueue(PlaybackListener.EventInfo event) {
        // When the event timeline reports r(), the active info, which must be in periodInfos, is
        // closed through onDiscontinuity and the method returns.
        if (event.timeline.r()) {
            String id = activePeriodId;
            if (id != null) {
                MediaPeriodInfo info = periodInfos.get(id);
                info.getClass();
                onDiscontinuity(info);
            }
            return;
        }
        // The previous active info is read before the active id moves to this event's info, so the
        // ad check below can compare against it.
        MediaPeriodInfo previousActive = periodInfos.get(activePeriodId);
        int windowIndex = event.windowIndex;
        androidx.media3.exoplayer.source.i_2.b_2 mediaPeriodId = event.mediaPeriodId;
        activePeriodId = findOrCreatePeriodInfo(windowIndex, mediaPeriodId).id;
        // updateTracking runs after the active id is set, so its checks see the info just chosen
        // for this event.
        updateTracking(event);
        if (mediaPeriodId != null && mediaPeriodId.isAd()) {
            long positionUs = mediaPeriodId.sequenceNumber;
            if (previousActive != null
                    && previousActive.positionUs == positionUs
                    && previousActive.mediaPeriodId != null
                    && previousActive.mediaPeriodId.adGroupIndex == mediaPeriodId.adGroupIndex
                    && previousActive.mediaPeriodId.adIndexInAdGroup == mediaPeriodId.adIndexInAdGroup) {
                // Already active
            } else {
                // When the previous active info was not this same ad, an info keyed by the period
                // uid and sequence number alone is found or created.
                findOrCreatePeriodInfo(
                        windowIndex, new androidx.media3.exoplayer.source.i_2.b_2(mediaPeriodId.periodUid, positionUs));
                sink.getClass();
            }
        }
    }
}
