/*
 * Listener event that passes the stored boolean to K() on each listener, after casting the
 * listener to c_2.
 */
package app.media2;

public final class BooleanStateInvoker
  implements mediautil.Listeners.Event
{
  public final boolean value;
  
  public BooleanStateInvoker(boolean value)
  {
    this.value = value;
  }
  
  @Override
  public final void invoke(Object listener)
  {
    ((androidx.media3.common.p_2.c_2)listener).K(this.value);
  }
}
