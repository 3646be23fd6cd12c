package bugreport;

import android.view.View;

import com.instabug.bug.R;
import com.instabug.bug.view.reporting.ReportingFragment;

import t3.a_2;
import u3.p_2;

/**
 * Accessibility delegate for the sheet arrow while it would collapse the sheet.
 */
public final class CollapseAccessibilityDelegate extends a_2 {
    public final ReportingFragment fragment;

    public CollapseAccessibilityDelegate(ReportingFragment reportingFragment) {
        this.fragment = reportingFragment;
    }

    @Override
    public final void d(View view, p_2 nodeInfo) {
        ReportingFragment reportingFragment = this.fragment;
        // Default node info is filled first so the text set next is not overwritten.
        this.a_6.onInitializeAccessibilityNodeInfo(view, nodeInfo.a);
        nodeInfo.r(reportingFragment.getStringResource(R.string.ibg_bug_report_arrow_handler_collapse_description));
    }
}
