/*
 * Accessibility delegate for the visual-steps disclaimer that pairs a caller-supplied description
 * with one extra action.
 */
package bugreport;

import android.view.View;

import com.instabug.bug.R;
import com.instabug.bug.view.reporting.ReportingFragment;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class DisclaimerAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final ReportingFragment fragment;
    public final String description;

    public DisclaimerAccessibilityDelegate(ReportingFragment reportingFragment, String description) {
        this.fragment = reportingFragment;
        this.description = description;
    }

    @Override
    public final void d(View view, AccessibilityNodeInfoCompat nodeInfo) {
        ReportingFragment reportingFragment = this.fragment;
        String str = this.description;
        this.a_6.onInitializeAccessibilityNodeInfo(view, nodeInfo.a);
        // The description given at construction is passed to nodeInfo.m unchanged.
        nodeInfo.m(str);
        // Action id 16 is added with a label built from the localized disclaimer action
        // description, which is looked up on each initialization.
        nodeInfo.b(new AccessibilityNodeInfoCompat.a_2(16, reportingFragment.getStringResource(R.string.ibg_bug_report_visual_steps_disclaimer_action_description)));
    }
}
