/*
 * Handles the delayed what-0 messages from scheduleTimeout. Under the queue lock, the record is
 * dismissed with event 2 only if it is still current or next, so a timeout for a replaced record
 * does nothing. Other codes return false.
 */
package ui.featurerequest2;

import android.os.Handler;
import android.os.Message;

public final class ToastTimeoutHandler implements Handler.Callback {

    public final SnackbarQueue queue;

    public ToastTimeoutHandler(SnackbarQueue queue) {
        this.queue = queue;
    }

    @Override
    public final boolean handleMessage(Message message) {
        SnackbarQueue queue = this.queue;
        switch (message.what) {
            case 0:
                ToastRecord record = (ToastRecord) message.obj;
                synchronized (queue.lock) {
                    if (queue.current == record || queue.next == record) {
                        SnackbarQueue.dismissRecord(record, 2);
                    }
                }
                return true;
        }
        return false;
    }
}
