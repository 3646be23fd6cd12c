/*
 * Accessibility delegate that applies a fixed text given at construction.
 */
package bugreport;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class TextAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final String text;

    public TextAccessibilityDelegate(String text) {
        this.text = text;
    }

    @Override
    public final void d(View view, AccessibilityNodeInfoCompat nodeInfo) {
        String str = this.text;
        this.a_6.onInitializeAccessibilityNodeInfo(view, nodeInfo.a);
        // The text goes to nodeInfo.r and nodeInfo.q(true) follows, the same pair
        // ButtonAccessibilityDelegate uses with its presenter label.
        nodeInfo.r(str);
        nodeInfo.q(true);
    }
}
