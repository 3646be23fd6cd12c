/*
 * Implements three callback interfaces in one class and picks its behaviour by the stored type and
 * target. As a success step, type 3 returns FirebaseMessaging.c applied to the target string and
 * the result, while other types return the target config loader's load(). As a listener event,
 * type 0 hands the target value to T(), and other types only cast and null-check the listener. As
 * a guarded section, it schedules every active transport target of the startup scheduler with
 * argument 1 and returns null.
 */
package app.media2;

import com.google.firebase.messaging.FirebaseMessaging;

import scheduling.StartupScheduler;

import app.tasks2.Task;

public final class TaskCallback
  implements mediautil.Listeners.Event, guard.Guard.Section, tasks.SuccessStep
{
  public final int type;
  public final Object target;
  
  public TaskCallback(int type, Object target)
  {
    this.type = type;
    this.target = target;
  }
  
  @Override
  public final Task then(Object result)
  {
    int type = this.type;
    Object target = this.target;
    switch (type)
    {
    case 3: 
      return FirebaseMessaging.c((String)target, (com.google.firebase.messaging.i0_2)result);
    default: 
    {
      config.ConfigLoader loader = (config.ConfigLoader)target;
      return loader.load();
    }
    }
  }
  
  @Override
  public final void invoke(Object listener)
  {
    switch (this.type)
    {
    case 0: 
    {
      androidx.media3.common.w_2 value = (androidx.media3.common.w_2)this.target;
      ((androidx.media3.common.p_2.c_2)listener).T(value);
      return;
    }
    default: 
      ((analytics.AnalyticsCallback)listener).getClass();
      return;
    }
  }
  
  @Override
  public final Object execute()
  {
    StartupScheduler startupScheduler = (StartupScheduler)this.target;
    for (transport.TransportTarget destination : startupScheduler.store.loadActiveTargets()) {
      startupScheduler.scheduler.schedule(destination, 1);
    }
    return null;
  }
}
