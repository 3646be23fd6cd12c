/*
 * Handles a consent-settings change in a fixed order. It prepares the event manager with the new
 * settings, updates its time, and dispatches the event with the captured event time and true as
 * the fourth argument. Then, only when the finish-task flag is enabled, it finishes the task
 * against the previous settings. The two timestamps have separate roles: time goes to updateTime
 * and eventTime goes to dispatchEvent.
 */
package analytics.tasks;

import com.google.android.gms.internal.measurement.ld_2;

public final class EventDispatchTask implements Runnable {

    public final long time;
    public final long eventTime;
    public final boolean flag;
    public final ConsentSettings settings;
    public final ConsentSettings oldSettings;
    public final EventManager eventManager;

    public EventDispatchTask(EventManager eventManager, ConsentSettings settings, long time, long eventTime, boolean flag, ConsentSettings oldSettings) {
        this.eventManager = eventManager;
        this.settings = settings;
        this.time = time;
        this.eventTime = eventTime;
        this.flag = flag;
        this.oldSettings = oldSettings;
    }

    @Override // java.lang.Runnable
    public final void run() {
        EventManager eventManager = this.eventManager;
        ConsentSettings settings = this.settings;
        eventManager.prepare(settings);
        eventManager.updateTime(this.time, false);
        EventManager.dispatchEvent(this.eventManager, this.settings, this.eventTime, true, this.flag);
        ld_2.b();
        if (eventManager.services.config.isEnabled(null, ConfigConstants.FINISH_TASK_FLAG)) {
            EventManager.finishTask(eventManager, settings, this.oldSettings);
        }
    }
}
