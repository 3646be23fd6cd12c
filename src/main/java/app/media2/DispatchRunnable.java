/*
 * Runs one of seven deferred actions picked by an integer selector, and each branch casts the two
 * stored objects to the types it needs. Selector 0 applies a queued playback update to the player
 * state and, once no updates remain pending, publishes new playback info. Selectors 1 and 2 pass
 * decoder statistics or a video size to a listener, 3 notifies a list of state listeners, 4 runs
 * activity tracker callbacks, and 5 starts a new stroke shape on an annotation view. Any other
 * value deletes synced event records from the event store.
 */
package app.media2;

import android.app.Activity;

import com.instabug.library.annotation.AnnotationView;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class DispatchRunnable
  implements Runnable
{
  /**
   * Values 0 through 5 each have their own branch in run(); every other value falls to the
   * record-deletion branch.
   */
  public final int type;
  public final Object first;
  public final Object second;
  
  public DispatchRunnable(Object first, int type, Object second)
  {
    this.type = type;
    this.first = first;
    this.second = second;
  }
  
  @Override
  public final void run()
  {
    switch (this.type)
    {
    case 0: 
    {
      CardTopUpUiState player = (CardTopUpUiState)this.first;
      PlayerInternal.PlayerUpdate update = (PlayerInternal.PlayerUpdate)this.second;
      // Counts down outstanding updates by this update's decrement, and the work below runs only
      // when the count reaches exactly zero, e.g. 2 pending minus a decrement of 2. Position and
      // speed are stored first, so the update that finishes the count can publish values left by
      // earlier ones.
      int pending = player.pendingCount -= update.decrement;
      if (update.hasPosition)
      {
        player.pendingPosition = update.position;
        player.hasPendingPosition = true;
      }
      if (update.hasSpeed) {
        player.speed = update.speed;
      }
      if (pending == 0)
      {
        androidx.media3.common.t_2 timeline = update.info.timeline;
        // When r() is false for the current timeline but true for the new one, the pending window
        // index and position are reset to -1 and 0.
        if ((!player.playbackState.timeline.r()) && (timeline.r()))
        {
          player.pendingWindowIndex = -1;
          player.pendingWindowPositionUs = 0L;
        }
        if (!timeline.r())
        {
          // Copies each child timeline into the period holder with the same index; checkState
          // fails if the counts differ, so the two lists must stay aligned.
          List timelines = Arrays.asList(((ChildTimeline)timeline).periods);
          mediautil.Checks.checkState(timelines.size() == player.periods.size());
          for (int index = 0; index < timelines.size(); index++) {
            ((CardTopUpUiState.PeriodHolder)player.periods.get(index)).timeline = (androidx.media3.common.t_2)timelines.get(index);
          }
        }
        boolean hadPendingPosition = player.hasPendingPosition;
        long positionUs = -9223372036854775807L;
        // positionChanged stays true unless the update points at the same period and the same
        // position as the current playback state.
        boolean positionChanged = true;
        if (hadPendingPosition)
        {
          if ((update.info.mediaPeriodId.equals(player.playbackState.mediaPeriodId)) && (update.info.positionUs == player.playbackState.currentPositionUs)) {
            positionChanged = false;
          }
          if (positionChanged) {
            if ((!timeline.r()) && (!update.info.mediaPeriodId.isAd()))
            {
              PeriodInfo info = update.info;
              mediasource.PeriodId periodId = info.mediaPeriodId;
              long startPositionUs = info.positionUs;
              Object uid = periodId.uid;
              androidx.media3.common.t_2.b_2 period = player.period;
              timeline.i(uid, period);
              // For a non-ad period in a timeline where r() is false, i() fills player.period and
              // the reported position is the start position plus that period's field f, e.g. 1,000
              // plus 500 gives 1,500.
              positionUs = startPositionUs + period.f;
            }
            else
            {
              positionUs = update.info.positionUs;
            }
          }
        }
        else
        {
          positionUs = -9223372036854775807L;
          positionChanged = false;
        }
        // The flag is cleared before publishing, so a position is reported again only if a later
        // update sets a new one.
        player.hasPendingPosition = false;
        player.updatePlaybackInfo(update.info, 1, player.speed, positionChanged, player.pendingPosition, positionUs, -1, false);
      }
      return;
    }
    case 1: 
    {
      androidx.media3.exoplayer.audio.b_2.a_2 dispatcher = (androidx.media3.exoplayer.audio.b_2.a_2)this.first;
      DecoderStats stats = (DecoderStats)this.second;
      // getClass() makes the branch throw on a null dispatcher before the listener is reached.
      dispatcher.getClass();
      // acquires the stats' lock so that pending updates become visible
      synchronized (stats) {}
      androidx.media3.exoplayer.audio.b_2 listener = dispatcher.b;
      int sdkInt = mediautil.Platform.sdkInt;
      listener.h(stats);
      return;
    }
    case 2: 
    {
      video.VideoListener.Dispatcher dispatcher = (video.VideoListener.Dispatcher)this.first;
      androidx.media3.common.y_2 size = (androidx.media3.common.y_2)this.second;
      dispatcher.getClass();
      int sdkInt = mediautil.Platform.sdkInt;
      dispatcher.listener.onSizeChanged(size);
      return;
    }
    case 3: 
    {
      List listenerList = (List)this.first;
      reports.StateNotifier notifier = (reports.StateNotifier)this.second;
      // Both arguments are checked non-null first, then each listener in list order receives the
      // notifier's current state.
      checks.ParamChecks.checkNotNull("$listenersList", listenerList);
      checks.ParamChecks.checkNotNull("this$0", notifier);
      for (listeners.StateListener listener : (Iterable<listeners.StateListener>)listenerList) {
        listener.onStateChanged(notifier.state);
      }
      return;
    }
    case 4: 
    {
      lifecycle.ActivityTracker tracker = (lifecycle.ActivityTracker)this.first;
      Activity activity = (Activity)this.second;
      // A non-null activity runs the start callback and then the resume callback, both given the
      // tracker; a null activity runs neither.
      if (activity != null) {
        tracker.startCallback.handle(tracker);
      }
      if (activity == null) {
        tracker.getClass();
      } else {
        tracker.resumeCallback.handle(tracker);
      }
      return;
    }
    case 5: 
    {
      AnnotationView view = (AnnotationView)this.first;
      drawing.ShapeCallback callback = (drawing.ShapeCallback)this.second;
      int color = view.i;
      float strokeWidth = view.h.getStrokeWidth();
      strokes.StrokeStyle style = new strokes.StrokeStyle(strokeWidth, color, 0);
      // The new shape is stored in the static field K, shared by every view, before it is passed
      // to the callback; invalidate() then requests a redraw.
      AnnotationView.K = new drawing.StrokeShape(style);
      callback.onShape(AnnotationView.K);
      view.invalidate();
      return;
    }
    default: 
    {
      eventsync.EventSyncManager manager = (eventsync.EventSyncManager)this.first;
      List syncedRecords = (List)this.second;
      checks.ParamChecks.checkNotNull("this$0", manager);
      checks.ParamChecks.checkNotNull("$syncedRecords", syncedRecords);
      // Store reads and the deletion run while holding the monitor of the interned string literal,
      // which every block that synchronizes on the same literal shares.
      synchronized ("sdk_events_lock")
      {
        eventstore.EventsStore store = locator.ServiceLocator.instance.eventsStore();
        // the records are removed only when every one of their keys is known
        boolean allKnown = true;
        if (!syncedRecords.isEmpty())
        {
          Iterator iterator = syncedRecords.iterator();
          while (iterator.hasNext())
          {
            String key = ((syncrecords.SyncedRecord)iterator.next()).key;
            tasks.KeyCache keyCache = store.keyCache;
            keyCache.getClass();
            checks.ParamChecks.checkNotNull("key", key);
            Set knownKeys = ((keys.KeySetSource)keyCache.source).keys();
            // A null key set counts as not holding the key, so it blocks deletion of any non-empty
            // list; an empty list skips the check and is still passed to removeAll.
            if (!(knownKeys == null ? false : knownKeys.contains(key)))
            {
              allKnown = false;
              break;
            }
          }
        }
        if (!allKnown) {
          syncedRecords = null;
        }
        if (syncedRecords != null) {
          store.database.removeAll(syncedRecords);
        }
        units.UnitValue result = units.UnitValue.INSTANCE;
      }
      return;
    }
    }
  }
}
