/*
 * Subscribes to state events and slides the chat notification out when a message is received. It
 * also does so when a reply Enabled event arrives while the REPLIES feature is off. Both cases
 * clear the pending action first and call slideOut(false); all other events are ignored.
 */
package app.chats.ui;

import subscription2.Subscriber;
import app.instabug.core.SdkHelper;
import app.state.StateEvent;

public final class StateChangeListener implements Subscriber {
    public final ChatPresenter presenter;

    public StateChangeListener(ChatPresenter chatPresenter) {
        this.presenter = chatPresenter;
    }

    @Override // subscription2.Subscriber
    public final void onEvent(Object obj) {
        boolean repliesTurnedOff;
        StateEvent stateEvent = (StateEvent) obj;
        ChatPresenter chatPresenter = this.presenter;
        chatPresenter.getClass();
        // repliesTurnedOff is true only for a ReplyEvent.Enabled event seen while REPLIES is
        // disabled. Every other event leaves it false.
        if (!(stateEvent instanceof StateEvent.ReplyEvent.Enabled) || SdkHelper.isFeatureEnabled("REPLIES")) {
            repliesTurnedOff = false;
        } else {
            repliesTurnedOff = true;
        }
        if ((stateEvent instanceof StateEvent.MessageEvent.Received) || repliesTurnedOff) {
            chatPresenter.pendingAction = null;
            chatPresenter.slideOut(false);
        }
    }
}
