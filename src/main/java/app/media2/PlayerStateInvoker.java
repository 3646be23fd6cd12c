/*
 * Listener event that passes the stored reason code and the period info's shuffleEnabled flag to
 * D(); the flag is read when the event is invoked, not when it is built.
 */
package app.media2;

public final class PlayerStateInvoker
  implements mediautil.Listeners.Event
{
  public final PeriodInfo info;
  public final int reason;
  
  public PlayerStateInvoker(PeriodInfo info, int reason)
  {
    this.info = info;
    this.reason = reason;
  }
  
  @Override
  public final void invoke(Object listener)
  {
    androidx.media3.common.p_2.c_2 playerListener = (androidx.media3.common.p_2.c_2)listener;
    boolean shuffleEnabled = this.info.shuffleEnabled;
    playerListener.D(this.reason, shuffleEnabled);
  }
}
