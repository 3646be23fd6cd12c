/*
 * Backs a chat ListView with eight row kinds: text, image, audio and video messages, each split
 * into the user's own and others'. getItemViewType maps a message's type and isMine to 0–7.
 * getView inflates the matching layout for each new row, caches a MessageViewHolder in the view's
 * tag, and calls bindMessage to fill it. Images, avatars and video work go to tasks posted on the
 * IO pool. Audio rows register playback listeners with the single AudioPlayer this adapter owns.
 */
package app.dispatch;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.audio.AudioCompletionListener;
import app.audio.AudioPlayer;
import app.common.PriorityProvider;
import com.instabug.library.util.threading.PoolProvider;
import app.fragment.TaskCallback;
import app.instabug.core.SdkHelper;
import app.model.ChatMessage;
import app.model.MessageAction;
import app.ui.keyboard.DrawableTint;

import com.instabug.chat.R;
import com.instabug.library.ui.custom.CircularImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.SharedUtils;

public final class MessageListAdapter extends BaseAdapter {
    /**
     * Shared by every audio row; bindMessage registers each row's playback listener here under the
     * row's audio source string.
     */
    public final AudioPlayer audioQueue;
    public final Context context;
    public final Environment2 listener;
    /**
     * Read by getCount, getItem, getItemViewType and getView. It is not final, so it can be
     * replaced, and the ListView only redraws after notifyDataSetChanged.
     */
    public List messages;
    public final ListView listView;
    public boolean enabled = true;
    /**
     * Tint for the play icons of own audio and video rows. SRC_IN keeps each icon's shape (its
     * alpha) and replaces its colour with the value from SdkHelper.getLocaleId, which is also the
     * background colour of action buttons.
     */
    public final PorterDuffColorFilter colorFilter;

    public MessageListAdapter(ArrayList arrayList, FragmentActivity context, ListView listView, Environment2 listener) {
        // The list passed in is stored as given, so later changes the caller makes to it show up
        // after the adapter is notified.
        this.messages = arrayList;
        this.listView = listView;
        this.context = context;
        this.listener = listener;
        this.audioQueue = new AudioPlayer();
        this.colorFilter = new PorterDuffColorFilter(SdkHelper.getLocaleId(), PorterDuff.Mode.SRC_IN);
    }

    /** Binds a message to its view holder according to the message type. */
    public final void bindMessage(MessageViewHolder holder, ChatMessage message) {
        String avatarUrl;
        // A null holder binds nothing.
        if (holder == null) {
            return;
        }
        ImageLoadRunnable imageLoader = null;
        int type = message.type;
        // Type 0 gets no binding. Other types go through MessageTypeMapping, whose cases 1 to 4
        // fill text, image, audio and video views. Any other mapped value binds nothing.
        if (type != 0) {
            switch (MessageTypeMapping.SWITCH_MAP[PriorityProvider.ordinal(type)]) {
                case 1:
                    TextView messageText = holder.messageText;
                    // Own text messages only get their bubble background tinted; messages from
                    // others get one button per action instead.
                    if (message.isMine) {
                        if (messageText != null) {
                            Drawable textBackground = messageText.getBackground();
                            DrawableTint.applyTint(textBackground);
                            messageText.setBackgroundDrawable(textBackground);
                        }
                    } else {
                        ViewGroup actionsLayout = holder.actionsLayout;
                        if (actionsLayout != null) {
                            // Clearing first stops a recycled row from piling up the buttons of
                            // messages it showed before.
                            actionsLayout.removeAllViews();
                        }
                        ArrayList actions = message.actions;
                        if (actions != null && actions.size() > 0) {
                            for (int index = 0; index < actions.size(); index++) {
                                MessageAction action = (MessageAction) actions.get(index);
                                Button button = new Button(this.context);
                                // -2 is WRAP_CONTENT for width and height. The padding is 8dp on
                                // the left and right only, converted to pixels for the screen
                                // density.
                                button.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
                                button.setPadding(SharedUtils.convertDpToPx(8.0F, this.context), 0, SharedUtils.convertDpToPx(8.0F, this.context), 0);
                                button.setText(action.title);
                                button.setTextColor(ContextCompat.getColor(this.context, android.R.color.white));
                                button.setBackgroundColor(SdkHelper.getLocaleId());
                                // Each button is one line, at most 30 ems wide, and has its index
                                // in the actions list as its view id. Ids therefore repeat across
                                // rows but are unique within a row.
                                button.setMaxEms(30);
                                button.setMaxLines(1);
                                button.setId(index);
                                button.setOnClickListener(new ActionButtonClickListener(this, action));
                                if (actionsLayout != null) {
                                    actionsLayout.addView(button);
                                }
                            }
                        }
                    }
                    // Every kind sets the time text and finishes by loading or clearing the sender
                    // avatar, so each case returns from there.
                    TextView timeText = holder.messageTime;
                    if (timeText != null) {
                        timeText.setText(SharedUtils.formatTimestamp(message.date, this.context));
                    }
                    String body = message.body;
                    // With a null body, setText is not called and the view keeps whatever text it
                    // had.
                    if (body != null && messageText != null) {
                        messageText.setText(body);
                    }
                    CircularImageView senderAvatar = holder.senderAvatar;
                    if (senderAvatar != null) {
                        avatarUrl = message.senderAvatarUrl;
                        // Without an avatar URL the avatar view is cleared, so a recycled row does
                        // not keep the image it showed before.
                        if (avatarUrl == null) {
                            senderAvatar.setImageDrawable(null);
                            return;
                        }
                        // Avatar loads pass false and attachment image loads pass true; either way
                        // the download runs on the IO pool, not the UI thread.
                        imageLoader = new ImageLoadRunnable(this, avatarUrl, senderAvatar, false);
                        PoolProvider.postIOTask(imageLoader);
                        return;
                    }
                    return;
                case 2:
                    // Only the user's own images get a tinted frame.
                    if (message.isMine) {
                        ImageView imageView = holder.imageAttachment;
                        if (imageView != null) {
                            Drawable background = imageView.getBackground();
                            DrawableTint.applyTint(background);
                            imageView.setBackgroundDrawable(background);
                        }
                    }
                    TextView textView = holder.messageTime;
                    if (textView != null) {
                        textView.setText(SharedUtils.formatTimestamp(message.date, this.context));
                    }
                    ImageView imageView2 = holder.imageAttachment;
                    if (imageView2 != null) {
                        String str = message.localPath;
                        // A local file is used before the remote url. With neither, the view keeps
                        // its previous image but still gets the click listener below.
                        if (str != null) {
                            new com.instabug.library.util.g_2(imageView2).execute(str);
                        } else {
                            String str2 = message.url;
                            if (str2 != null) {
                                // Remote attachment images pass true, unlike avatar loads.
                                PoolProvider.postIOTask(new ImageLoadRunnable(this, str2, imageView2, true));
                            }
                        }
                        imageView2.setOnClickListener(new ImageClickListener(this, message));
                    }
                    CircularImageView circularImageView = holder.senderAvatar;
                    if (circularImageView != null) {
                        avatarUrl = message.senderAvatarUrl;
                        if (avatarUrl == null) {
                            circularImageView.setImageDrawable(null);
                            return;
                        }
                        imageLoader = new ImageLoadRunnable(this, avatarUrl, circularImageView, false);
                        PoolProvider.postIOTask(imageLoader);
                        return;
                    }
                    return;
                case 3:
                    ImageView imageView3 = holder.audioPlayIcon;
                    View view = holder.audioAttachment;
                    // Own voice notes get a tinted bubble and a tinted play icon from the shared
                    // colour filter.
                    if (message.isMine) {
                        if (view != null) {
                            Drawable background2 = view.getBackground();
                            DrawableTint.applyTint(background2);
                            view.setBackgroundDrawable(background2);
                        }
                        if (imageView3 != null) {
                            imageView3.setColorFilter(this.colorFilter);
                        }
                    }
                    TextView textView2 = holder.messageTime;
                    if (textView2 != null) {
                        textView2.setText(SharedUtils.formatTimestamp(message.date, this.context));
                    }
                    // The url is both the playback source and the registration key, with the local
                    // path as fallback when there is no url; if both are null, the key is null.
                    String str3 = message.url;
                    if (str3 == null) {
                        str3 = message.localPath;
                    }
                    View view2 = holder.audioLoading;
                    // 0 is VISIBLE and 8 is GONE. A recycled row is reset to hide its loading view
                    // and show the play icon before anything else changes it.
                    if (view2 != null && view2.getVisibility() == 0) {
                        view2.setVisibility(8);
                    }
                    if (imageView3 != null && imageView3.getVisibility() == 8) {
                        imageView3.setVisibility(0);
                    }
                    if (view != null) {
                        // The click listener gets the message, holder, adapter and resolved
                        // source, so playback uses the same string the listener is registered
                        // under.
                        view.setOnClickListener(new AudioClickListener(message, holder, this, str3));
                    }
                    AudioPlaybackListener playbackListener = new AudioPlaybackListener(message, holder, str3);
                    AudioPlayer audioPlayer = this.audioQueue;
                    // Each bind registers a new listener for this message, holder and source under
                    // the source string.
                    audioPlayer.playbackListeners.put(str3, playbackListener);
                    // the completion listener is created once and shared by all audio messages
                    if (audioPlayer.completionListener == null) {
                        // If the MediaPlayer does not exist yet, the listener is stored on the
                        // player but not attached here.
                        AudioCompletionListener completionListener = audioPlayer.completionListener = new AudioCompletionListener(audioPlayer);
                        MediaPlayer mediaPlayer = audioPlayer.mediaPlayer;
                        if (mediaPlayer != null) {
                            mediaPlayer.setOnCompletionListener(completionListener);
                        }
                    }
                    CircularImageView circularImageView2 = holder.senderAvatar;
                    if (circularImageView2 != null) {
                        avatarUrl = message.senderAvatarUrl;
                        if (avatarUrl == null) {
                            circularImageView2.setImageDrawable(null);
                            return;
                        }
                        imageLoader = new ImageLoadRunnable(this, avatarUrl, circularImageView2, false);
                        PoolProvider.postIOTask(imageLoader);
                        return;
                    }
                    return;
                case 4:
                    // Own videos get a tinted frame and a tinted play icon, the same way own audio
                    // rows do.
                    if (message.isMine) {
                        ImageView imageView4 = holder.videoPlayIcon;
                        View view3 = holder.videoContainer;
                        if (view3 != null) {
                            Drawable background3 = view3.getBackground();
                            DrawableTint.applyTint(background3);
                            view3.setBackgroundDrawable(background3);
                        }
                        if (imageView4 != null) {
                            imageView4.setColorFilter(this.colorFilter);
                        }
                    }
                    TextView textView3 = holder.messageTime;
                    if (textView3 != null) {
                        textView3.setText(SharedUtils.formatTimestamp(message.date, this.context));
                    }
                    String str4 = message.localPath;
                    // With a local file the row is ready at once: the loading view is hidden, the
                    // play icon shown, the click listener set, and a task for the file is posted
                    // with a TaskCallback tied to this holder.
                    if (str4 != null) {
                        View view4 = holder.videoLoading;
                        if (view4 != null) {
                            view4.setVisibility(8);
                        }
                        ImageView imageView5 = holder.videoPlayIcon;
                        if (imageView5 != null) {
                            imageView5.setVisibility(0);
                        }
                        View view5 = holder.videoClickArea;
                        if (view5 != null) {
                            view5.setOnClickListener(new VideoClickListener(this, message));
                        }
                        if (message.localPath != null) {
                            PoolProvider.postIOTask(new androidx.biometric.h_2(str4, 3, new TaskCallback(4, holder, 0)));
                        }
                    } else if (message.url != null) {
                        PoolProvider.postIOTask(new VideoDownloadRunnable(0, this, message, holder));
                    }
                    CircularImageView circularImageView3 = holder.senderAvatar;
                    if (circularImageView3 != null) {
                        // Like the other kinds, this branch reads the avatar from senderAvatarUrl.
                        avatarUrl = message.senderAvatarUrl;
                        if (avatarUrl == null) {
                            circularImageView3.setImageDrawable(null);
                            return;
                        }
                        imageLoader = new ImageLoadRunnable(this, avatarUrl, circularImageView3, false);
                        PoolProvider.postIOTask(imageLoader);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    @Override // android.widget.Adapter, android.widget.ListAdapter
    public final int getCount() {
        // One row per message, with no header or footer rows.
        return this.messages.size();
    }

    @Override // android.widget.Adapter
    public final Object getItem(int position) {
        // A position outside the list throws, as List.get does.
        return (ChatMessage) this.messages.get(position);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int position) {
        // The position is used as the id, so ids shift when messages are inserted or removed.
        return position;
    }

    @Override // android.widget.Adapter, android.widget.SpinnerAdapter
    public final int getItemViewType(int position) {
        // View types come in pairs per kind, own message first: text 0/1, image 2/3, audio 4/5,
        // video 6/7. For example, an image from someone else is 3.
        ChatMessage message = (ChatMessage) this.messages.get(position);
        int type = message.type;
        if (type == 0) {
            // -1 equals Adapter.IGNORE_ITEM_VIEW_TYPE, so the ListView does not recycle these
            // rows.
            return -1;
        }
        switch (MessageTypeMapping.SWITCH_MAP[PriorityProvider.ordinal(type)]) {
            case 1:
                return message.isMine ? 0 : 1;
            case 2:
                return message.isMine ? 2 : 3;
            case 3:
                return message.isMine ? 4 : 5;
            case 4:
                return message.isMine ? 6 : 7;
            default:
                return -1;
        }
    }

    @Override // android.widget.Adapter
    public final View getView(int position, View view, ViewGroup viewGroup) {
        // Without a parent, nothing is inflated or bound and the convert view is returned as is,
        // possibly null.
        if (viewGroup == null) {
            return view;
        }
        MessageViewHolder holder = null;
        int itemViewType = getItemViewType(position);
        if (view == null) {
            // The layout follows the view type. View type 0 (own text) and -1 both take the
            // default own-text layout; for example, a type-0 message gives -1 and inflates
            // instabug_message_list_item_me.
            switch (itemViewType) {
                case 1:
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.instabug_message_list_item, viewGroup, false);
                    break;
                case 2:
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.instabug_message_list_item_img_me, viewGroup, false);
                    break;
                case 3:
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.instabug_message_list_item_img, viewGroup, false);
                    break;
                case 4:
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.instabug_message_list_item_voice_me, viewGroup, false);
                    break;
                case 5:
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.instabug_message_list_item_voice, viewGroup, false);
                    break;
                case 6:
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.instabug_message_list_item_video_me, viewGroup, false);
                    break;
                case 7:
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.instabug_message_list_item_video, viewGroup, false);
                    break;
                default:
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.instabug_message_list_item_me, viewGroup, false);
                    break;
            }
            MessageViewHolder newHolder = new MessageViewHolder(view);
            // The holder is cached in the tag so a recycled view reuses it instead of building a
            // new one.
            view.setTag(newHolder);
            holder = newHolder;
        } else {
            // ListView only passes back a view of the same view type, so the cached holder matches
            // this row's layout.
            holder = (MessageViewHolder) view.getTag();
        }
        try {
            bindMessage(holder, (ChatMessage) this.messages.get(position));
        } catch (Exception e) {
            // binding errors are ignored so the row is still shown
        }
        return view;
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter, android.widget.SpinnerAdapter
    public final int getViewTypeCount() {
        // Covers the view types getItemViewType returns besides -1, which are 0 to 7.
        return 8;
    }
}
