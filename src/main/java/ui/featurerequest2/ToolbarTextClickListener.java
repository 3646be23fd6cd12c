/*
 * Click handler for text actions in ToolbarFragment; like the icon handler, it only calls dismiss
 * on the action's callback.
 */
package ui.featurerequest2;

import android.view.View;

public final class ToolbarTextClickListener implements View.OnClickListener {

    public final ToolbarItem action;

    public ToolbarTextClickListener(ToolbarItem action) {
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        action.callback.dismiss();
    }
}
