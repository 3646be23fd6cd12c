/*
 * Forwards each edit of the bug description field to the presenter's onDescriptionChanged.
 */
package bugreport;

import android.text.Editable;
import android.widget.EditText;

import com.instabug.bug.view.reporting.ReportingFragment;
import app.ui.keyboard.SimpleTextWatcher;

public final class DescriptionTextWatcher extends SimpleTextWatcher {
    public final ReportingFragment fragment;
    public final BugReportPresenter presenter;

    public DescriptionTextWatcher(ReportingFragment reportingFragment, BugReportPresenter presenter) {
        this.fragment = reportingFragment;
        this.presenter = presenter;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        ReportingFragment reportingFragment = this.fragment;
        // The text is read again from descriptionField instead of being taken from the Editable.
        // Nothing is forwarded while the fragment is detached or when the presenter or field is
        // null.
        if (reportingFragment.getActivity() != null) {
            BugReportPresenter bugReportPresenter = this.presenter;
            if (bugReportPresenter != null) {
                EditText editText = reportingFragment.descriptionField;
                if (editText != null) {
                    bugReportPresenter.onDescriptionChanged(editText.getText().toString());
                }
            }
        }
    }
}
