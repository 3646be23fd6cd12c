/*
 * View holder for a video attachment row. It looks up the container, the thumbnail and its
 * background, the remove and play buttons, and the progress bar once, and it tints the progress
 * bar's spinner at construction.
 */
package app.attachments;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.instabug.core.SdkHelper;

import com.instabug.bug.R;
import com.instabug.library.view.IconView;

public final class VideoAttachmentViewHolder extends RecyclerView.ViewHolder {
    public final RelativeLayout itemContainer;
    public final ImageView thumbnail;
    public final IconView removeButton;
    public final ProgressBar progressBar;
    public final ImageView playButton;
    public final RelativeLayout thumbBackground;

    public VideoAttachmentViewHolder(View view) {
        super(view);
        this.itemContainer = (RelativeLayout) view.findViewById(R.id.instabug_attachment_video_item);
        this.thumbnail = (ImageView) view.findViewById(R.id.instabug_img_video_attachment);
        this.removeButton = (IconView) view.findViewById(R.id.instabug_btn_remove_attachment);
        this.progressBar = (ProgressBar) view.findViewById(R.id.instabug_attachment_progress_bar);
        this.playButton = (ImageView) view.findViewById(R.id.instabug_btn_video_play_attachment);
        this.thumbBackground = (RelativeLayout) view.findViewById(R.id.instabug_attachemnt_thumb_background);
        // The progress bar may be missing from the layout; without it the tint step is skipped.
        ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            // The value from the SDK helper is used as the filter color and multiplied into the
            // indeterminate drawable's pixels.
            progressBar.getIndeterminateDrawable().setColorFilter(SdkHelper.getLocaleId(), PorterDuff.Mode.MULTIPLY);
        }
    }
}
