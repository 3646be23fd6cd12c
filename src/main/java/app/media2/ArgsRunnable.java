/*
 * Packs four untyped arguments and an integer selector into one Runnable, so one class can carry
 * either of two deferred calls; run() casts the arguments back according to the selector. Selector
 * 0 forwards a load event and its period key to the event listener of the listener's owning source
 * list. Any other value asks BitmapUtils to load a content item's image URL, with a MergedCallback
 * that wraps the image target.
 */
package app.media2;

import android.content.Context;
import android.util.Pair;

import com.instabug.library.util.BitmapUtils;

public final class ArgsRunnable
  implements Runnable
{
  /**
   * Picks the branch in run(): 0 for the load-event forward, every other value for the image load.
   */
  public final int type;
  public final Object first;
  public final Object second;
  public final Object third;
  public final Object fourth;
  
  public ArgsRunnable(Object first, Object second, Object third, Object fourth, int type)
  {
    this.type = type;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
  }
  
  @Override
  public final void run()
  {
    int type = this.type;
    Object fourth = this.fourth;
    Object third = this.third;
    Object second = this.second;
    Object first = this.first;
    switch (type)
    {
    case 0: 
    {
      SourceList.ForwardingListener listener = (SourceList.ForwardingListener)first;
      Pair periodKey = (Pair)second;
      loading.LoadInfo loadInfo = (loading.LoadInfo)third;
      loading.LoadData loadData = (loading.LoadData)fourth;
      // The Pair's first element is cast to Integer and its second to the period identifier, so
      // callers must build the key in that order.
      listener.this$0.eventListener.B((Integer)periodKey.first, (androidx.media3.exoplayer.source.i_2.b_2)periodKey.second, loadInfo, loadData);
      return;
    }
    default: 
    {
      imaging.ImagePresenter presenter = (imaging.ImagePresenter)first;
      content.ContentItem item = (content.ContentItem)second;
      Context context = (Context)third;
      imaging.ImageTarget target = (imaging.ImageTarget)fourth;
      int counter = imaging.ImagePresenter.counter;
      presenter.getClass();
      content.MediaInfo media = item.media();
      String noUrl = null;
      // The image load is skipped when the item has no media or its media has no image URL;
      // media() is read again for the call, and noUrl is passed only if that second read returns
      // null.
      if ((media != null ? media.imageUrl : null) != null)
      {
        content.MediaInfo currentMedia = item.media();
        BitmapUtils.f(context, currentMedia != null ? currentMedia.imageUrl : noUrl, new callbacks.MergedCallback(7, target, 0));
      }
      return;
    }
    }
  }
}
