/*
 * Accessibility delegate that runs the default node setup and then labels the node's role as
 * "Button" for assistive services.
 */
package app.attachments;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import androidx.core.view.AccessibilityDelegateCompat;

public final class ImageButtonRoleDelegate extends AccessibilityDelegateCompat {
    @Override // viewcompat.AccessibilityDelegateCompat
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(view, info);
        info.setRoleDescription("Button");
    }
}
