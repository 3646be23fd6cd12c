/*
 * Toggles audio playback for one attachment row when its button is clicked. State lives in two
 * places: the attachment's audioState (1 while the play icon shows, 2 while the pause icon shows)
 * and the adapter's shared audioQueue, which holds the current file path and MediaPlayer. For a
 * new file, the queue's player is replaced and prepared asynchronously, while the same file only
 * gets setState(1).
 */
package app.dispatch;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import app.audio.AudioPreparedListener;
import com.instabug.library.util.InstabugSDKLogger;
import app.model.Attachment;

import com.instabug.chat.R;

import java.io.IOException;

public final class AudioPlayClickListener implements View.OnClickListener {
    public final MessageListAdapter presenter;
    public final Attachment attachment;
    public final String filePath;
    public final MessageViewHolder holder;

    public AudioPlayClickListener(Attachment attachment, MessageViewHolder holder, MessageListAdapter presenter, String filePath) {
        this.presenter = presenter;
        this.attachment = attachment;
        this.filePath = filePath;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        if (attachment.audioState == 1) {
            // Any playback in the shared queue is stopped before switching, including playback
            // that belongs to another row.
            presenter.audioQueue.stopPlayback();
            presenter.audioQueue.setState(2);
            if (filePath == null) {
                InstabugSDKLogger.v("IBG-Core", "Audio file path can not be null");
            } else {
                // For the queue's current file, only the state changes and no new player is built.
                if (filePath.equals(presenter.audioQueue.filePath)) {
                    presenter.audioQueue.setState(1);
                } else {
    
                    // The path is stored before the player is created, so if setDataSource throws,
                    // the queue still holds this path and a later click on this row takes the
                    // same-file branch.
                    presenter.audioQueue.filePath = filePath;
                    try {
                        MediaPlayer player = presenter.audioQueue.mediaPlayer = new MediaPlayer();
                        if (presenter.audioQueue.filePath != null) {
                            player.setDataSource(presenter.audioQueue.filePath);
                        }
                        presenter.audioQueue.mediaPlayer.setOnPreparedListener(new AudioPreparedListener(presenter.audioQueue));
                        // prepareAsync returns at once, and the listener set above is called when
                        // the player is ready.
                        presenter.audioQueue.mediaPlayer.prepareAsync();
                        if (presenter.audioQueue.completionListener != null) {
                            presenter.audioQueue.mediaPlayer.setOnCompletionListener(
                                    presenter.audioQueue.completionListener);
                        }
                    } catch (IOException e) {
                        InstabugSDKLogger.e("IBG-Core", "Playing audio file failed", e);
                    }
                }
            }
    
            // The row becomes 2 with the pause icon even when the path was null or preparation
            // threw.
            attachment.audioState = 2;
    
            ImageView button = holder.playPauseButton;
            if (button != null) {
                button.setImageResource(R.drawable.ibg_core_ic_pause);
            }
        } else {
            // Any state other than 1 stops playback and puts the row back to 1 with the play icon.
            presenter.audioQueue.stopPlayback();
            presenter.audioQueue.setState(2);
            attachment.audioState = 1;
            ImageView button = holder.playPauseButton;
            if (button != null) {
                button.setImageResource(R.drawable.ibg_core_ic_play);
            }
        }
    
    }
}
