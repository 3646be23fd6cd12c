/*
 * Carries an integer selector and three untyped arguments, and run() casts them back for one of
 * five deferred actions. Selector 0 forwards load data for a period key to e0() on the source
 * list's event listener; 1 reports a format and its reuse info to a video listener; 2 wraps a
 * runnable with its callback and submits the wrapper to the executor's delegate; 3 calls
 * GaugeManager.d with a string and a process state; any other value records and tracks an activity
 * on a report fragment.
 */
package app.media2;

import android.app.Activity;
import android.util.Pair;

import com.google.firebase.perf.session.gauges.GaugeManager;

import reports.ReportFragment;

public final class ServiceRunnable
  implements Runnable
{
  public final int type;
  public final Object first;
  public final Object second;
  public final Object third;
  
  public ServiceRunnable(int type, Object first, Object second, Object third)
  {
    this.type = type;
    this.first = first;
    this.second = second;
    this.third = third;
  }
  
  @Override
  public final void run()
  {
    int type = this.type;
    Object third = this.third;
    Object second = this.second;
    Object first = this.first;
    switch (type)
    {
    case 0: 
    {
      SourceList.ForwardingListener listener = (SourceList.ForwardingListener)first;
      Pair periodKey = (Pair)second;
      loading.LoadData loadData = (loading.LoadData)third;
      listener.this$0.eventListener.e0((Integer)periodKey.first, (androidx.media3.exoplayer.source.i_2.b_2)periodKey.second, loadData);
      return;
    }
    case 1: 
    {
      video.VideoListener.Dispatcher dispatcher = (video.VideoListener.Dispatcher)first;
      androidx.media3.common.i_2 format = (androidx.media3.common.i_2)second;
      ReuseInfo reuseInfo = (ReuseInfo)third;
      // getClass() on the dispatcher and on its listener throws on null before the format is
      // delivered.
      dispatcher.getClass();
      int sdkInt = mediautil.Platform.sdkInt;
      video.VideoListener videoListener = dispatcher.listener;
      videoListener.getClass();
      videoListener.onFormatChanged(format, reuseInfo);
      return;
    }
    case 2: 
    {
      executors.DelegatingExecutor executor = (executors.DelegatingExecutor)first;
      Runnable runnable = (Runnable)second;
      executors.TaskHandle.Callback callback = (executors.TaskHandle.Callback)third;
      executor.getClass();
      // The runnable and its callback are wrapped together with selector 3, so the delegate
      // executor receives only the wrapper.
      WrappedRunnable wrapped = new WrappedRunnable(runnable, 3, callback);
      executor.delegate.execute(wrapped);
      return;
    }
    case 3: 
      GaugeManager.d((GaugeManager)first, (String)second, (perf.ProcessState)third);
      return;
    default: 
    {
      ReportFragment fragment = (ReportFragment)first;
      Activity activity = (Activity)second;
      tracking.TraceHandle handle = (tracking.TraceHandle)third;
      fragment.getClass();
      fragment.record(ReportFragment.describe(activity));
      fragment.track(activity, 0, handle);
      return;
    }
    }
  }
}
