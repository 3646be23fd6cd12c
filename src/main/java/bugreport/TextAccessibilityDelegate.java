package bugreport;

import android.view.View;

import t3.a_2;
import u3.p_2;

/**
 * Accessibility delegate that reads the given text and marks the view as a heading.
 */
public final class TextAccessibilityDelegate extends a_2 {
    public final String text;

    public TextAccessibilityDelegate(String text) {
        this.text = text;
    }

    @Override
    public final void d(View view, p_2 nodeInfo) {
        String str = this.text;
        this.a_6.onInitializeAccessibilityNodeInfo(view, nodeInfo.a);
        nodeInfo.r(str);
        nodeInfo.q(true);
    }
}
