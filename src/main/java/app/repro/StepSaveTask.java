/*
 * Runnable that records one step by passing the engine's current state and the stored strings to
 * addStep, on the thread that runs it.
 */
package app.repro;

public final class StepSaveTask implements Runnable {

    public final StepsRecordingEngine handler;

    public final String name;
    public final String title;
    public final String description;
    public final String extra;

    /**
     * The extra argument is always null here.
     */
    public StepSaveTask(StepsRecordingEngine handler, String eventType, String eventName, String timeStamp) {
        this.handler = handler;
        this.name = eventType;
        this.title = eventName;
        this.description = timeStamp;
        this.extra = null;
    }

    @Override
    public final void run() {
        handler.addStep(handler.stateProvider.getState(), name, title, description, extra);
    }
}
