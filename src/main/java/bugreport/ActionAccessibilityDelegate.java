/*
 * Supplies accessibility node data for two kinds of fragment screens, chosen by the kind value
 * given at construction. Kind 0 treats the fragment as a ReportingFragment and passes a localized
 * expand description to nodeInfo.r. Any other kind treats it as an InvocationDialogFragment and
 * adds an extra action labelled with a localized scroll description.
 */
package bugreport;

import android.view.View;

import com.instabug.bug.R;
import com.instabug.bug.view.reporting.ReportingFragment;
import com.instabug.library.invocation.invocationdialog.InvocationDialogFragment;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import instabug.ui.BaseFragment;

public final class ActionAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final int kind;
    public final BaseFragment fragment;

    public ActionAccessibilityDelegate(BaseFragment baseFragment, int kind) {
        this.kind = kind;
        this.fragment = baseFragment;
    }

    @Override
    public final void d(View view, AccessibilityNodeInfoCompat nodeInfo) {
        // The cast in each branch must match kind, because passing a fragment of the other type
        // throws ClassCastException.
        switch (this.kind) {
            case 0:
                BaseFragment baseFragment = this.fragment;
                // The default node setup runs first, so the label set afterwards cannot be
                // overwritten by it.
                this.a_6.onInitializeAccessibilityNodeInfo(view, nodeInfo.a);
                nodeInfo.r(((ReportingFragment) baseFragment).getStringResource(R.string.ibg_bug_report_arrow_handler_expand_description));
                return;
            default: {
                this.a_6.onInitializeAccessibilityNodeInfo(view, nodeInfo.a);
                Object scrollAction = AccessibilityNodeInfoCompat.a_2.e;
                BaseFragment dialogFragment = (InvocationDialogFragment) this.fragment;
                int descriptionRes = com.instabug.library.R.string.ibg_prompt_options_list_view_scroll_description;
                int state = InvocationDialogFragment.state;
                String description = dialogFragment.getStringResource(descriptionRes);
                // The node gets an extra action with id 4096 whose label is the localized scroll
                // description read from the dialog fragment.
                nodeInfo.b(new AccessibilityNodeInfoCompat.a_2(4096, description));
                return;
            }
        }
    }
}
