/*
 * Accessibility delegate for the add-attachment control that, after the default node setup, passes
 * the localized add-attachment content description to nodeInfo.m.
 */
package bugreport;

import android.view.View;

import com.instabug.bug.R;
import com.instabug.bug.view.reporting.ReportingFragment;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class AddAttachmentAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final ReportingFragment fragment;

    public AddAttachmentAccessibilityDelegate(ReportingFragment reportingFragment) {
        this.fragment = reportingFragment;
    }

    @Override
    public final void d(View view, AccessibilityNodeInfoCompat nodeInfo) {
        ReportingFragment reportingFragment = this.fragment;
        this.a_6.onInitializeAccessibilityNodeInfo(view, nodeInfo.a);
        // The string is fetched on every node initialization, so it always comes from the
        // fragment's current resources.
        nodeInfo.m(reportingFragment.getStringResource(R.string.ibg_bug_report_add_attachment_content_description));
    }
}
