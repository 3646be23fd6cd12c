package app.chats.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.chats.model.ChatMessage;
import com.instabug.library.Instabug;
import app.core.ReplyStateHolder;
import app.navigation.NotificationIntents;
import app.replies.ReplyState;
import app.instabug.core.SdkHelper;

import java.util.List;

public final class ReplyClickListener implements View.OnClickListener {
    public final ChatPresenter presenter;

    public ReplyClickListener(ChatPresenter chatPresenter) {
        this.presenter = chatPresenter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ChatPresenter chatPresenter = this.presenter;
        // The pending action is cleared and the view slides out before any navigation.
        chatPresenter.pendingAction = null;
        chatPresenter.slideOut(false);
        ReplyState replyState = chatPresenter.state;
        if (replyState != null && SdkHelper.isFeatureEnabled("REPLIES")) {
            RepliesState repliesState = (RepliesState) replyState.data;
            Context context = Instabug.getApplicationContext();
            // With any count other than 1 the newest message's thread is opened, and this assumes
            // messages is not empty. A count of 1 opens the chats list.
            if (repliesState.count != 1) {
                List list = repliesState.messages;
                ChatMessage chatMessage = (ChatMessage) list.get(list.size() - 1);
                if (context != null) {
                    Intent threadIntent = NotificationIntents.threadIntent(context, chatMessage.threadId);
                    // FLAG_ACTIVITY_NEW_TASK
                    threadIntent.addFlags(268435456);
                    context.startActivity(threadIntent);
                }
            } else if (context != null) {
                context.startActivity(NotificationIntents.chatsIntent(context));
            }
            // The unread flag is cleared even when context was null and nothing was started.
            ReplyStateHolder.getInstance().unread = false;
        }
    }
}
