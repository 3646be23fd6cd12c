package bugreport;

import android.view.View;

import t3.a_2;
import u3.p_2;

/**
 * Accessibility delegate that reads the presenter's action label and marks the view as a heading.
 */
public final class ButtonAccessibilityDelegate extends a_2 {
    public final BugReportPresenter presenter;

    public ButtonAccessibilityDelegate(BugReportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void d(View view, p_2 nodeInfo) {
        this.a_6.onInitializeAccessibilityNodeInfo(view, nodeInfo.a);
        BugReportPresenter bugReportPresenter = this.presenter;
        // With no presenter only the heading flag is set.
        if (bugReportPresenter != null) {
            nodeInfo.r(bugReportPresenter.getActionLabel());
        }
        nodeInfo.q(true);
    }
}
