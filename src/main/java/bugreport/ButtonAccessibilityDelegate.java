/*
 * Accessibility delegate that labels a button with the presenter's current action label.
 */
package bugreport;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class ButtonAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final BugReportPresenter presenter;

    public ButtonAccessibilityDelegate(BugReportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void d(View view, AccessibilityNodeInfoCompat nodeInfo) {
        this.a_6.onInitializeAccessibilityNodeInfo(view, nodeInfo.a);
        BugReportPresenter bugReportPresenter = this.presenter;
        // With a null presenter the label step is skipped, but nodeInfo.q(true) below still runs,
        // so only the text is missing.
        if (bugReportPresenter != null) {
            nodeInfo.r(bugReportPresenter.getActionLabel());
        }
        nodeInfo.q(true);
    }
}
