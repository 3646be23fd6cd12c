/*
 * Reacts to ReportingState values by dismissing the chat notification when reporting becomes
 * DISABLED. Any other value is ignored.
 */
package app.chats.ui;

import app.core2.ReportingState;
import app.functions.ValueConsumer;
import app.replies.ReplyState;

public final class DisabledStateConsumer implements ValueConsumer {
    public final ChatPresenter presenter;

    public DisabledStateConsumer(ChatPresenter chatPresenter) {
        this.presenter = chatPresenter;
    }

    @Override // app.functions.ValueConsumer
    public final void accept(Object obj) {
        ChatPresenter chatPresenter = this.presenter;
        if (((ReportingState) obj) == ReportingState.DISABLED) {
            // The pending action is cleared before slideOut(true) runs, so nothing queued on the
            // presenter survives the dismissal. Any reply state is then dismissed too.
            chatPresenter.pendingAction = null;
            chatPresenter.slideOut(true);
            ReplyState replyState = chatPresenter.state;
            if (replyState != null) {
                replyState.dismiss();
            }
        }
    }
}
