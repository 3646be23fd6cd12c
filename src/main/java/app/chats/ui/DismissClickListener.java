/*
 * Dismisses the chat notification on every click. It clears the presenter's pending action, slides
 * the view out with true, and dismisses any active reply state, in that order.
 */
package app.chats.ui;

import android.view.View;

import app.replies.ReplyState;

public final class DismissClickListener implements View.OnClickListener {
    public final ChatPresenter presenter;

    public DismissClickListener(ChatPresenter chatPresenter) {
        this.presenter = chatPresenter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ChatPresenter chatPresenter = this.presenter;
        chatPresenter.pendingAction = null;
        chatPresenter.slideOut(true);
        ReplyState replyState = chatPresenter.state;
        if (replyState != null) {
            replyState.dismiss();
        }
    }
}
