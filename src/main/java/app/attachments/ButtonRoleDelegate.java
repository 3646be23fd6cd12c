package app.attachments;

import android.view.View;

import accessibilitycompat.AccessibilityNodeInfoCompat;

import viewcompat.AccessibilityDelegateCompat;

public final class ButtonRoleDelegate extends AccessibilityDelegateCompat {
    @Override // viewcompat.AccessibilityDelegateCompat
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info) {
        // Super runs first so the default node info is filled before this override.
        super.onInitializeAccessibilityNodeInfo(view, info);
        info.o("Button");
    }
}
