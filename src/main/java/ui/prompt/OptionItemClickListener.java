/*
 * Click listener that forwards a click on an option row to its list as an item click, passing the
 * row view and the row's position.
 */
package ui.prompt;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

public final class OptionItemClickListener implements View.OnClickListener {

    public final PromptOptionsAdapter adapter;
    public final ViewGroup parent;
    public final View itemView;
    public final int position;

    public OptionItemClickListener(final PromptOptionsAdapter adapter,
                                   final ViewGroup parent,
                                   final View itemView,
                                   final int position) {
        this.adapter = adapter;
        this.parent = parent;
        this.itemView = itemView;
        this.position = position;
    }

    @Override
    public final void onClick(final View v) {
        final ViewGroup parent = this.parent;
        // The cast holds because PromptOptionsAdapter creates this listener only for AbsListView
        // parents. The position is also passed as the id, which matches the adapter's getItemId.
        final int position = this.position;
        ((AbsListView) parent).performItemClick(itemView, position, position);
    }
}
