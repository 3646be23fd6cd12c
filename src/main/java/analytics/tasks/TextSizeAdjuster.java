/*
 * Has two jobs chosen by mode. Mode 0 promotes the SessionManager's nextSession to currentSession.
 * Any other mode shrinks a TextView that wraps onto several lines.
 */
package analytics.tasks;

import android.widget.TextView;

public final class TextSizeAdjuster implements Runnable {
  public final int mode;
  public final Object view;

  public TextSizeAdjuster(int mode, Object view) {
    this.mode = mode;
    this.view = view;
  }

  @Override
  public final void run() {
    int mode = this.mode;
    Object view = this.view;
    switch (mode) {
    case 0:
      SessionManager manager = (SessionManager) view;
      manager.currentSession = manager.nextSession;
      return;

    default:
      TextView textView = (TextView)view;
      float textSize;
      // Three or more lines get 16 sp and exactly two lines get 17 sp; one or zero lines leave the
      // view unchanged. Both shrunk cases get 1.1 line spacing and a cap of two lines.
      if (textView.getLineCount() > 2) {
        textSize = 16.0f;
      } else if (textView.getLineCount() <= 1) {
        return;
      } else {
        textSize = 17.0f;
      }
      // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the size scales with the user's font setting.
      textView.setTextSize(2, textSize);
      textView.setLineSpacing(1.0f, 1.1f);
      textView.setMaxLines(2);
      return;
    }
  }
}
