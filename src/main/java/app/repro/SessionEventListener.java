/*
 * Subscriber that reacts only to core events of type "session". A SessionStateEvent starts the
 * event store and runs a task with the engine on the "steps-executor" single-thread executor, and
 * any other session event stops the event store.
 */
package app.repro;

import com.instabug.library.util.threading.PoolProvider;
import app.services.ServiceLocator;
import subscription2.Subscriber;
import events.CoreEvent;
import settings.AppTheme;
import settings.AttachmentCache;

public final class SessionEventListener implements Subscriber<CoreEvent> {

    public final StepsRecordingEngine handler;

    public SessionEventListener(StepsRecordingEngine handler) {
        this.handler = handler;
    }

    @Override
    public final void onEvent(CoreEvent message) {
        if (message.type.equals("session")) {
            if (message instanceof CoreEvent.Session.SessionStateEvent) {
                AppTheme.getInstance();
                AttachmentCache.getInstance();
                // When the attachment cache is disabled, a state event does nothing at all.
                if (!AttachmentCache.getInstance().disabled) {
                    ServiceLocator.getEventStore().start();
                    PoolProvider.getSingleThreadExecutor("steps-executor").execute(new androidx.compose.ui.platform.r_2(8, handler));
                }
            } else {
                ServiceLocator.getEventStore().stop();
            }
        }
    }
}
