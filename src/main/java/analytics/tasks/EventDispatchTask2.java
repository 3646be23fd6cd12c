/*
 * Handles a consent-settings change with the same sequence as EventDispatchTask, minus the
 * updateTime step. It prepares the event manager with the new settings and dispatches with the
 * captured time. It then finishes the task against the old settings only when the finish-task flag
 * is enabled.
 */
package analytics.tasks;

import com.google.android.gms.internal.measurement.ld_2;

public final class EventDispatchTask2 implements Runnable {

    public final long time;
    public final boolean flag;
    public final ConsentSettings oldSettings;
    public final ConsentSettings settings;
    public final EventManager eventManager;

    public EventDispatchTask2(EventManager eventManager, ConsentSettings settings, long time, boolean flag, ConsentSettings oldSettings) {
        this.eventManager = eventManager;
        this.settings = settings;
        this.time = time;
        this.flag = flag;
        this.oldSettings = oldSettings;
    }

    @Override // java.lang.Runnable
    public final void run() {
        EventManager eventManager = this.eventManager;
        ConsentSettings settings = this.settings;
        eventManager.prepare(settings);
        // Besides skipping updateTime, the only difference from EventDispatchTask is passing false
        // here where that class passes true.
        EventManager.dispatchEvent(this.eventManager, this.settings, this.time, false, this.flag);
        ld_2.b();
        if (eventManager.services.config.isEnabled(null, ConfigConstants.FINISH_TASK_FLAG)) {
            EventManager.finishTask(eventManager, settings, this.oldSettings);
        }
    }
}
