/*
 * Reacts to a source reporting a new timeline by sending message 22 to the source list's callback,
 * cast to PlayerInternal; both arguments are ignored.
 */
package app.media2;

public final class SourceInfoListener
  implements androidx.media3.exoplayer.source.i_2.c_2
{
  public final SourceList sourceList;
  
  public SourceInfoListener(SourceList sourceList)
  {
    this.sourceList = sourceList;
  }
  
  @Override
  public final void a(androidx.media3.exoplayer.source.i_2 source, androidx.media3.common.t_2 timeline)
  {
    ((PlayerInternal)this.sourceList.callback).handler.sendEmptyMessage(22);
  }
}
