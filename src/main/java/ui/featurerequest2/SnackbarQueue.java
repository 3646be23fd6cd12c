/*
 * Process-wide holder of at most two toast records, current and next, guarded by lock. It also
 * owns a main-looper handler whose delayed messages go to ToastTimeoutHandler.
 */
package ui.featurerequest2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class SnackbarQueue {

    public static SnackbarQueue instance;
    public final Object lock = new Object();
    public ToastRecord current;
    public ToastRecord next;

    public final Handler handler = new Handler(Looper.getMainLooper(), new ToastTimeoutHandler(this));

    public static synchronized SnackbarQueue getInstance() {
            if (instance == null) {
                instance = new SnackbarQueue();
            }
            return instance;
    }

    public static boolean dismissRecord(ToastRecord record, int event) {
        ToastCallback callback = record.callback.get();
        if (callback != null) {
            callback.dismiss(event);
            return true;
        }
        return false;
    }

    /**
     * Duration -2 schedules nothing, and a positive duration is used as the delay in milliseconds.
     * -1 gives 1500, and every other value, such as 0, gives 2750.
     */
    public void scheduleTimeout(ToastRecord record) {
        if (record == null) return;
        int delay;
        // -2 keeps the toast until it is dismissed
        if (record.duration == -2) return;
        if (record.duration > 0) {
            delay = record.duration;
        } else if (record.duration == -1) {
            delay = 1500;
        } else {
            delay = 2750;
        }

        // Pending messages whose obj is this record are removed first, so rescheduling replaces
        // the old timeout instead of adding a second one.
        handler.removeCallbacksAndMessages(record);
        handler.sendMessageDelayed(Message.obtain(handler, 0, record), delay);
    }

    public boolean isCurrent(ToastCallback callback) {
        return current != null && callback != null && current.callback.get() == callback;
    }
}
