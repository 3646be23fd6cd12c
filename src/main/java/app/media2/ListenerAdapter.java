/*
 * Wraps one target object for two uses: as a dismiss action that finishes the prompt screen held
 * by a prompt view's presenter, when both presenter and screen are non-null, and as a listener
 * event that passes a period info's position in milliseconds to x().
 */
package app.media2;

public final class ListenerAdapter
  implements ui.featurerequest2.Dismissible, mediautil.Listeners.Event
{
  public final Object target;
  
  public ListenerAdapter(Object target)
  {
    this.target = target;
  }
  
  @Override
  public final void dismiss()
  {
    views.BaseView view = (prompt.PromptView)this.target;
    int instanceCount = prompt.PromptView.instanceCount;
    views.Presenter presenter = view.presenter;
    if (presenter != null)
    {
      prompt.PromptScreen screen = ((prompt.PromptPresenter)presenter).screen;
      if (screen != null) {
        screen.finish();
      }
    }
  }
  
  @Override
  public final void invoke(Object listener)
  {
    PeriodInfo info = (PeriodInfo)this.target;
    ((androidx.media3.common.p_2.c_2)listener).x(info.positionMs);
  }
}
