/*
 * Sends the email field's full text to the BugReportPresenter's onEmailChanged after each edit.
 */
package bugreport;

import android.text.Editable;
import android.widget.EditText;

import com.instabug.bug.view.reporting.ReportingFragment;
import instabug.ui.ReportingPresenter;
import app.ui.keyboard.SimpleTextWatcher;

public final class EmailTextWatcher extends SimpleTextWatcher {
    public final ReportingFragment fragment;

    public EmailTextWatcher(ReportingFragment reportingFragment) {
        this.fragment = reportingFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        ReportingFragment reportingFragment = this.fragment;
        EditText editText = reportingFragment.emailField;
        // Unlike the description watcher, this one does not check that the fragment is attached.
        // It needs only a non-null emailField and presenter, and the presenter must be a
        // BugReportPresenter or the cast throws.
        if (editText != null) {
            String email = editText.getText().toString();
            ReportingPresenter reportingPresenter = reportingFragment.presenter;
            if (reportingPresenter != null) {
                ((BugReportPresenter) reportingPresenter).onEmailChanged(email);
            }
        }
    }
}
