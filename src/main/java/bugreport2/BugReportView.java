/*
 * Bug-report screen built on the shared reporting view: it creates a BugReportPresenter bound to
 * itself and supplies the bug-specific hint, title and accessibility strings that the presenter
 * reads back through j() and v().
 */
package bugreport2;

import com.instabug.bug.R;

import bugreport.ReportingPresenter;


public class BugReportView extends com.instabug.bug.view.reporting.b {

    @Override
    public final ReportingPresenter i0() {
        // Each call builds a new presenter holding this view.
        return new BugReportPresenter(this);
    }

    @Override
    public final String j() {
        return c(R.string.IBGReportBugHint);
    }

    @Override
    public final int j0() {
        return R.string.ibg_core_ic_close_bug_report_content_description;
    }

    @Override
    public final int k0() {
        return R.string.ibg_report_send_content_description;
    }

    @Override
    public final String v() {
        return c(R.string.IBGPromptOptionsReportBug);
    }
}
