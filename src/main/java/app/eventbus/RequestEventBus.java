/*
 * Event bus for TaskResult values, reached through getInstance.
 */
package app.eventbus;

import com.instabug.library.core.eventbus.EventBus;

import app.tasks.TaskResult;

public final class RequestEventBus extends EventBus<TaskResult> {
    public static RequestEventBus instance;

    /**
     * Builds the instance on the first call and returns it from then on.
     */
    public static RequestEventBus getInstance() {
        if (instance == null) {
            instance = new RequestEventBus();
        }
        return instance;
    }
}
