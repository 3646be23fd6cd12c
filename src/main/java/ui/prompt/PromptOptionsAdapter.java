/*
 * List adapter that turns the options list into rows of the ib_dialog_list_item layout. Rows are
 * recycled through a view holder kept in each view's tag. When accessibility is on, a click on a
 * row's container is routed back into the list as an item click. Each bind sets the title, hides
 * or fills the description, and shows a tinted icon when the option has a style resource;
 * otherwise it hides the icon and resets the text margins.
 */
package ui.prompt;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.instabug.library.R;

import java.util.ArrayList;
import java.util.WeakHashMap;

import com.instabug.library.Instabug;
import app.ui.keyboard.AppInfo;
import app.ui.keyboard.DeviceUtils;
import theme.AppTheme;
import viewcompat.ViewCompat;
import viewcompat.ViewPropertyHolder;

public final class PromptOptionsAdapter extends BaseAdapter {

    /**
     * getCount, getItem and getView read this list directly, so after it changes the adapter must
     * be notified before the list redraws.
     */
    public ArrayList<PromptOption> options = new ArrayList<>();

    /**
     * Returns the empty string when no application context is available.
     */
    public static String getDebugInfo() {
        if (Instabug.getApplicationContext() != null) {
            return new AppInfo(Instabug.getApplicationContext()).getAppName();
        }
        return "";
    }

    @Override
    public final long getItemId(final int position) {
        // Ids are the positions themselves; OptionItemClickListener passes the same value as the
        // id.
        return position;
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    @Override
    public final Object getItem(final int i) {
        // A position outside the list throws IndexOutOfBoundsException.
        return options.get(i);
    }

    @Override
    public final int getCount() {
        return options.size();
    }

    @SuppressLint({"ERADICATE_INCONSISTENT_SUBCLASS_RETURN_ANNOTATION"})
    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent) {
        OptionViewHolder holder;
        // A null parent returns a null view, since inflation needs the parent's context.
        if (parent != null) {
            if (convertView == null) {
                // Inflating with attachToRoot false leaves adding the row to the list view; the
                // new holder goes into the tag so that a recycled view can reuse it.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ib_dialog_list_item, parent, false);
                holder = new OptionViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (OptionViewHolder) convertView.getTag();
            }

            // The click listener is attached only for AbsListView parents because it casts the
            // parent to that type when clicked.
            if (parent instanceof AbsListView && DeviceUtils.isAccessibilityEnabled()) {
                final OptionItemClickListener clickListener = new OptionItemClickListener(this, parent, convertView, position);

                final View container = holder.container;

                if (container != null) {
                    container.setOnClickListener(clickListener);
                    final WeakHashMap<View, ViewPropertyHolder> animatorMap = ViewCompat.a;
                    ViewCompat.d_2.s(holder.container, 1);
                }
            }
            final PromptOption option = options.get(position);
            if (holder.title != null) {
                holder.title.setText(option.title);
            }

            final TextView descriptionTextView = holder.description;

            if (descriptionTextView != null) {
                // A null or empty description hides the view; only a non-empty description gets
                // the accessibility delegate.
                if (TextUtils.isEmpty(option.description)) {
                    descriptionTextView.setVisibility(View.GONE);
                } else {
                    descriptionTextView.setVisibility(View.VISIBLE);
                    descriptionTextView.setText(option.description);
                    ViewCompat.setAccessibilityDelegate(descriptionTextView, new OptionAccessibilityDelegate(this, option));
                }
            }

            final ImageView iconView = holder.icon;

            if (iconView != null) {
                // A non-zero style is used as a drawable resource id, and the drawable is tinted
                // with the theme's primary color using SRC_IN, so its shape is drawn in that
                // single color.
                if (option.style != 0) {
                    iconView.setImageResource(option.style);
                    iconView.setVisibility(View.VISIBLE);
                    iconView.getDrawable().setColorFilter(AppTheme.getInstance().getPrimaryColor(), PorterDuff.Mode.SRC_IN);
                } else {
                    iconView.setVisibility(View.GONE);
                    // Without an icon, the title margins go to zero and the description keeps only
                    // a top margin of 4 pixels; requestLayout makes the changed params take
                    // effect.
                    final View titleTextView = holder.title;
                    if (titleTextView != null && titleTextView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                        ((ViewGroup.MarginLayoutParams) titleTextView.getLayoutParams()).setMargins(0, 0, 0, 0);
                        titleTextView.requestLayout();
                    }

                    if (descriptionTextView != null && descriptionTextView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                        ((ViewGroup.MarginLayoutParams) descriptionTextView.getLayoutParams()).setMargins(0, 4, 0, 0);
                        descriptionTextView.requestLayout();
                    }
                }
            }
            return convertView;
        } else
            return null;
    }
}
