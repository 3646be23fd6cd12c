/*
 * View holder for an image attachment row. It looks up the thumbnail, its background, the
 * container, the edit button, the remove button and its circle once from the inflated row, so
 * binding code reuses them without repeating the lookups.
 */
package app.attachments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.instabug.bug.R;
import com.instabug.library.view.IconView;

public final class ImageAttachmentViewHolder extends RecyclerView.ViewHolder {
    public final ImageView editButton;
    public final RelativeLayout itemContainer;
    public final View removeCircle;
    public final IconView removeButton;
    public final ImageView thumbnail;
    public final RelativeLayout thumbBackground;

    public ImageAttachmentViewHolder(View view) {
        super(view);
        // Each lookup returns null when the layout lacks that id, and each cast assumes the
        // layout's view type matches the field type.
        this.thumbnail = (ImageView) view.findViewById(R.id.instabug_img_attachment);
        this.editButton = (ImageView) view.findViewById(R.id.instabug_btn_image_edit_attachment);
        this.itemContainer = (RelativeLayout) view.findViewById(R.id.instabug_attachment_img_item);
        this.removeButton = (IconView) view.findViewById(R.id.instabug_btn_remove_attachment);
        this.thumbBackground = (RelativeLayout) view.findViewById(R.id.instabug_attachemnt_thumb_background);
        this.removeCircle = view.findViewById(R.id.instabug_btn_remove_attachment_circle);
    }
}
