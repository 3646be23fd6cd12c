/*
 * Accessibility delegate for the sheet's arrow handle that gives it the localized collapse
 * description.
 */
package bugreport;

import android.view.View;

import com.instabug.bug.R;
import com.instabug.bug.view.reporting.ReportingFragment;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class CollapseAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final ReportingFragment fragment;

    public CollapseAccessibilityDelegate(ReportingFragment reportingFragment) {
        this.fragment = reportingFragment;
    }

    @Override
    public final void d(View view, AccessibilityNodeInfoCompat nodeInfo) {
        ReportingFragment reportingFragment = this.fragment;
        this.a_6.onInitializeAccessibilityNodeInfo(view, nodeInfo.a);
        // The description is passed to nodeInfo.r after the default node setup, so that setup
        // cannot overwrite it; it is fetched afresh each time the node is initialized.
        nodeInfo.r(reportingFragment.getStringResource(R.string.ibg_bug_report_arrow_handler_collapse_description));
    }
}
