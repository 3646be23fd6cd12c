/*
 * Queue entry pairing a duration with a weakly held callback, so a record never keeps its manager
 * alive.
 */
package ui.featurerequest2;

import java.lang.ref.WeakReference;

public final class ToastRecord {

    public final WeakReference<ToastCallback> callback;

    public int duration;

    public ToastRecord(int duration, ToastCallbackHandler callback) {
        this.callback = new WeakReference<>(callback);
        this.duration = duration;
    }
}
