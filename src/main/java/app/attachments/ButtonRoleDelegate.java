/*
 * Accessibility delegate that keeps the default node setup and then sets the role description to
 * "Button", so assistive services announce the view as a button.
 */
package app.attachments;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import androidx.core.view.AccessibilityDelegateCompat;

public final class ButtonRoleDelegate extends AccessibilityDelegateCompat {
    @Override // viewcompat.AccessibilityDelegateCompat
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(view, info);
        info.setRoleDescription("Button");
    }
}
