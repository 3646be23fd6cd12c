package bugreport;

import android.view.View;

import com.instabug.bug.R;
import com.instabug.bug.view.reporting.ReportingFragment;

import t3.a_2;
import u3.p_2;

/**
 * Accessibility delegate giving the add-attachment view its content description.
 */
public final class AddAttachmentAccessibilityDelegate extends a_2 {
    public final ReportingFragment fragment;

    public AddAttachmentAccessibilityDelegate(ReportingFragment reportingFragment) {
        this.fragment = reportingFragment;
    }

    @Override
    public final void d(View view, p_2 nodeInfo) {
        ReportingFragment reportingFragment = this.fragment;
        this.a_6.onInitializeAccessibilityNodeInfo(view, nodeInfo.a);
        nodeInfo.m(reportingFragment.getStringResource(R.string.ibg_bug_report_add_attachment_content_description));
    }
}
