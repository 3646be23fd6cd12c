/*
 * Submit click handler that does nothing unless the dialog holds both a selected option and a
 * callback. In that case it hands the selection to the callback in two calls, the second one also
 * carrying the main prompt container and the pbi container views looked up by id.
 */
package ui.prompt;

import android.view.View;

import com.instabug.library.R;

public final class PromptSubmitClickListener implements View.OnClickListener {

    public final com.instabug.bug.invocation.invocationdialog.f dialog;

    public PromptSubmitClickListener(final com.instabug.bug.invocation.invocationdialog.f dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        final com.instabug.bug.invocation.invocationdialog.f dialog = this.dialog;
        final DefaultPromptOption selected = dialog.g;
        if (selected != null) {
            final com.instabug.bug.invocation.invocationdialog.f.a_3 callback = dialog.h;
            if (callback != null) {
                callback.k0(selected);
                dialog.h.c0(dialog.g, dialog.a0(R.id.instabug_main_prompt_container), dialog.a0(R.id.instabug_pbi_container));
            }
        }
    }
}
