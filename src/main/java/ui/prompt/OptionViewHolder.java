/*
 * Caches the four subviews of an inflated option row, looked up once by id, so the adapter can
 * rebind a recycled row without searching again. A field is null when the layout lacks that id.
 */
package ui.prompt;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.instabug.library.R;

public final class OptionViewHolder {

    public final ImageView icon;
    public final TextView title;
    public final TextView description;
    public final View container;

    public OptionViewHolder(final View view) {
        container = view.findViewById(R.id.instabug_prompt_option_container);
        icon = view.findViewById(R.id.instabug_prompt_option_icon);
        title = view.findViewById(R.id.instabug_prompt_option_title);
        description = view.findViewById(R.id.instabug_prompt_option_description);
    }
}
