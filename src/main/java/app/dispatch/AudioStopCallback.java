/*
 * A stop listener built with a row's file path. When it fires, the attachment's audioState goes
 * back to 1 and the row's button, if present, shows the play icon again.
 */
package app.dispatch;

import android.widget.ImageView;

import app.audio.AudioPlayer;
import app.model.Attachment;

import com.instabug.chat.R;

public final class AudioStopCallback extends AudioPlayer.StopListener {
    public final Attachment attachment;
    public final MessageViewHolder holder;

    public AudioStopCallback(final Attachment attachment, final MessageViewHolder holder, String filePath) {
        super(filePath);
        this.attachment = attachment;
        this.holder = holder;
    }

    @Override
    public final void onStop() {
        attachment.audioState = 1;
        ImageView button = holder.playPauseButton;
        if (button != null) {
            button.setImageResource(R.drawable.ibg_core_ic_play);
        }
    }
}
