/*
 * Deferred forward of a load event: run() hands the period key's Integer and period identifier,
 * together with the stored load info and load data, to J() on the event listener of the source
 * list that owns the listener.
 */
package app.media2;

import android.util.Pair;

public final class MediaPeriodRunnable
  implements Runnable
{
  public final SourceList.ForwardingListener listener;
  /**
   * The first element must be an Integer and the second the period identifier, matching the casts
   * in run().
   */
  public final Pair periodKey;
  public final loading.LoadInfo loadInfo;
  public final loading.LoadData loadData;
  
  public MediaPeriodRunnable(SourceList.ForwardingListener listener, Pair periodKey, loading.LoadInfo loadInfo, loading.LoadData loadData)
  {
    this.listener = listener;
    this.periodKey = periodKey;
    this.loadInfo = loadInfo;
    this.loadData = loadData;
  }
  
  @Override
  public final void run()
  {
    androidx.media3.exoplayer.source.j_2 eventListener = this.listener.this$0.eventListener;
    Pair periodKey = this.periodKey;
    eventListener.J((Integer)periodKey.first, (androidx.media3.exoplayer.source.i_2.b_2)periodKey.second, this.loadInfo, this.loadData);
  }
}
