/*
 * Binds each item of one announcement into a RecyclerView row inflated from the new-feature item
 * layout. The view holder finds the row's container, title, description and image views once.
 * onBindViewHolder then fills the text, sets side padding, and either hides the icon or loads it.
 * The icon's file path is read from the announcement assets table through the shared database; a
 * found path is decoded by BitmapWorkerTask, and a missing one falls back to the star placeholder.
 * getItemCount and onBindViewHolder read the same items list, so bound positions stay within its
 * size.
 */
package survey.announcements.ui;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.webview.CompatUtils;

import com.instabug.library.util.BitmapWorkerTask;
import com.instabug.survey.R;

import gs.Announcement2;
import gs.AnnouncementItem;

import java.util.ArrayList;

import pp.DatabaseManager;
import pp.SqlDatabase;

import androidx.core.view.ViewCompat;

import unnamed.SharedUtils;

public final class AnnouncementAdapter extends RecyclerView.Adapter {
    public final LayoutInflater inflater;
    public final Announcement2 announcement;
    /**
     * Star placeholder used for every row whose icon path cannot be resolved from the assets
     * table.
     */
    private static final int RESOURCE = R.drawable.ibg_survey_ic_star_icon_placholder;

    public AnnouncementAdapter(FragmentActivity context, Announcement2 announcement) {
        this.inflater = LayoutInflater.from(context);
        this.announcement = announcement;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.instabug_announcement_new_feature_item, viewGroup, false);
        return new AnnouncementViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        AnnouncementViewHolder holder = (AnnouncementViewHolder) viewHolder;
        ArrayList<AnnouncementItem> items = this.announcement.items;

        // A null items list leaves the row unbound; otherwise i is in range because getItemCount
        // returns the list's size.
        AnnouncementItem item = items == null ? null : items.get(i);
        if (item != null) {
            // Stays 0 when icons are hidden or the row has no container, so the text then sits
            // flush against the edge.
            int padding = 0;

            if (!this.announcement.hideIcons) {
                if (holder.contentContainer != null) {
                    padding = SharedUtils.dpToPx(16.0F, holder.itemView.getContext());
                }
            }

            View itemView = holder.itemView;
            // The padding goes on the right when ViewCompat.e_2.d returns 1 and on the left when
            // it returns 0; any other value leaves the container's padding as a recycled row may
            // have set it.
            if (ViewCompat.e_2.d(itemView) == 1 && holder.contentContainer != null) {
                holder.contentContainer.setPadding(0, 0, padding, 0);
            } else if (ViewCompat.e_2.d(holder.itemView) == 0 && holder.contentContainer != null) {
                holder.contentContainer.setPadding(padding, 0, 0, 0);
            }

            if (holder.titleView != null) {
                // A null title or description becomes empty text, so a recycled row does not keep
                // the previous item's text.
                holder.titleView.setText(item.title != null ? item.title : "");
            }

            if (holder.descriptionView != null) {
                holder.descriptionView.setText(item.description != null ? item.description : "");
            }

            if (this.announcement != null) {
                if (this.announcement.hideIcons) {
                    if (holder.imageView != null) {
                        // Horizontal padding is cleared while top and bottom are kept, then the
                        // image is removed from layout.
                        holder.imageView.setPadding(0, holder.imageView.getPaddingTop(), 0, holder.imageView.getPaddingBottom());
                        holder.imageView.setVisibility(View.GONE);
                    }
                } else if (holder.imageView != null) {
                    holder.imageView.setVisibility(View.VISIBLE);

                    String assetPath = null;
                    long announcementId = this.announcement.id;
                    long itemId = item.id;
                    SqlDatabase database = DatabaseManager.getInstance().openDatabase();

                    Cursor cursor = null;
                    try {
                        // Only the first matching row is read; with no match, or on any exception,
                        // assetPath stays null and the placeholder is shown.
                        cursor = database.query(
                                "announcement_assets_table",
                                null,
                                "asset_id=?  AND announcement_item_id=? ",
                                new String[]{String.valueOf(itemId), String.valueOf(announcementId)},
                                null
                        );
                        if (cursor != null && cursor.moveToFirst()) {
                            assetPath = cursor.getString(
                                    cursor.getColumnIndex("asset_path")
                            );
                        }
                    } catch (Exception e) {
                        // Failures are reported as non-fatal under the IBG-Surveys tag rather than
                        // rethrown, so binding carries on with the placeholder.
                        CompatUtils.reportNonFatal(
                                "Retrieving assets path for announcement failed due to: " + e.getMessage(),
                                "IBG-Surveys", e
                        );
                    } finally {
                        // The cursor is closed on every path, including after an exception.
                        if (cursor != null) {
                            cursor.close();
                        }
                        // waits for any other holder of the database lock
                        synchronized (database) {
                        }
                    }

                    // A stored path is handed to BitmapWorkerTask with the placeholder resource; otherwise the
                    // placeholder is set directly.
                    if (assetPath != null) {
                        new BitmapWorkerTask(RESOURCE, holder.imageView).execute(assetPath);
                    } else {
                        holder.imageView.setImageResource(RESOURCE);
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.announcement != null && this.announcement.items != null
                ? this.announcement.items.size()
                : 0;
    }

    @Override
    public long getItemId(int i) {
        // Row ids are just positions, so an item's id changes if the list is reordered.
        return i;
    }

    /**
     * Holds the four row views found once at creation; any may be null if the layout lacks that
     * id, which is why binding checks each before use.
     */
    public final class AnnouncementViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView descriptionView;
        public final ImageView imageView;
        public final LinearLayout contentContainer;

        public AnnouncementViewHolder(View itemView) {
            super(itemView);
            this.contentContainer = itemView.findViewById(R.id.feature_content_container);
            this.titleView = itemView.findViewById(R.id.new_feature_title);
            this.descriptionView = itemView.findViewById(R.id.new_feature_description);
            this.imageView = itemView.findViewById(R.id.new_feature_img);
        }
    }
}
