/*
 * Animation listener with the same behavior as the hide listener: the list's vertical scroll bar
 * is turned off at animation start and back on at the end.
 */
package ui.prompt;

import android.view.animation.Animation;
import android.widget.ListView;

public final class ScrollShowAnimationListener implements Animation.AnimationListener {

    public final ListView listView;

    public ScrollShowAnimationListener(final ListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
        listView.setVerticalScrollBarEnabled(false);
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        listView.setVerticalScrollBarEnabled(true);
    }

    /**
     * Repeats leave the bar as it was set at the start, so it stays hidden until the end.
     */
    @Override
    public final void onAnimationRepeat(final Animation animation) {
        // Do nothing
    }
}
