/*
 * Text watcher that sends the title field's text to the BugReportPresenter's onTitleChanged after
 * each change. Only the after-change callback does any work.
 */
package bugreport;

import android.text.Editable;
import android.text.TextWatcher;

import com.instabug.bug.view.reporting.ReportingFragment;
import instabug.ui.ReportingPresenter;

public final class TitleTextWatcher implements TextWatcher {
    public final ReportingFragment fragment;

    public TitleTextWatcher(ReportingFragment reportingFragment) {
        this.fragment = reportingFragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        ReportingFragment reportingFragment = this.fragment;
        int state = ReportingFragment.sheetState;
        ReportingPresenter reportingPresenter = reportingFragment.presenter;
        // Unlike the description watcher, this one uses the Editable it receives instead of
        // reading the field again. It skips a null Editable or a missing presenter, and it does
        // not check whether the fragment is still attached.
        if (reportingPresenter != null && editable != null) {
            ((BugReportPresenter) reportingPresenter).onTitleChanged(editable.toString());
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
