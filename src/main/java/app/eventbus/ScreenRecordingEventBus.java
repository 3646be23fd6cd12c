/*
 * Event bus for ScreenRecordingService.a_2 values, reached through a lazily created static
 * instance.
 */
package app.eventbus;

import com.instabug.library.internal.video.ScreenRecordingService;

public final class ScreenRecordingEventBus extends EventBus<ScreenRecordingService.a_2> {
    public static ScreenRecordingEventBus instance;

    /**
     * The first call creates the instance, and later calls reuse it.
     */
    public static ScreenRecordingEventBus getInstance() {
        if (instance == null) {
            instance = new ScreenRecordingEventBus();
        }
        return instance;
    }
}
