/*
 * Handles the sort popup for feature requests. A recognised item updates the presenter's label,
 * its sort fields and the stored last choice, then triggers a re-sort. Only the top-rated and
 * recently-updated items are handled, and any other item returns false as unhandled.
 */
package features.request.ui;

import android.content.SharedPreferences;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.instabug.featuresrequest.R;

import featureprefs.SortPreferences;

import unnamed.SharedUtils;

public final class SortMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final FeaturesRequestPresenter presenter;

    public SortMenuClickListener(FeaturesRequestPresenter featuresRequestPresenter) {
        this.presenter = featuresRequestPresenter;
    }

    @Override // android.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        SharedPreferences.Editor editor;
        // With no label to update, the click is reported unhandled before any state or preference
        // changes.
        if (this.presenter.sortByLabel == null) {
            return false;
        }
        menuItem.setChecked(true);
        if (menuItem.getItemId() == R.id.sortBy_topRated) {
            this.presenter.sortByLabel.setText(SharedUtils.truncateTo(20, this.presenter.getString(R.string.sort_by_top_rated)));
            this.presenter.isTopRated = Boolean.TRUE;
            // Top rated is sortBy 0 with isTopRated true, and the same 0 is saved under
            // last_sort_by_action.
            this.presenter.sortBy = 0;
            // Saving is skipped when there is no instance or no editor, but the in-memory sort
            // still changes.
            if (SortPreferences.getInstance() != null && (editor = SortPreferences.getInstance().editor) != null) {
                editor.putInt("last_sort_by_action", 0);
                editor.apply();
            }
        } else if (menuItem.getItemId() != R.id.sortBy_recentlyUpdated) {
            return false;
        } else {
            this.presenter.sortByLabel.setText(SharedUtils.truncateTo(20, this.presenter.getString(R.string.sort_by_recently_updated)));
            this.presenter.isTopRated = Boolean.FALSE;
            // Recently updated is sortBy 1 with isTopRated false, and 1 is what gets stored.
            this.presenter.sortBy = 1;
            if (SortPreferences.getInstance() != null && (editor = SortPreferences.getInstance().editor) != null) {
                editor.putInt("last_sort_by_action", 1);
                editor.apply();
            }
        }
        // The re-sort receives only isTopRated, so sortBy plays no part in this call.
        this.presenter.sortFeatures(this.presenter.isTopRated.booleanValue());
        return true;
    }
}
