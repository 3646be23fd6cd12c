/*
 * Thread that runs the ANR check for its controller: run names the thread and runs a WatchdogTask,
 * wrapped in a PriorityRunnable, on this thread. interrupt also records the request in
 * interruptRequested.
 */
package instabug.anr;

import analytics.ProductEvents;

import callbacks.WatchdogTask;

import app.anr2.AnrReporter;

import threading.PriorityRunnable;

public final class AnrWatchdogThread extends Thread {
    public final AnrDetectorController owner;
    public final AnrReporter sessionCollector;
    public final ProductEvents anrCallback;
    public boolean started = false;
    public boolean interruptRequested = false;

    public AnrWatchdogThread(AnrDetectorController anrDetectorController, AnrReporter anrReporter, ProductEvents productEvents) {
        this.owner = anrDetectorController;
        this.sessionCollector = anrReporter;
        this.anrCallback = productEvents;
    }

    public static final int defaultCode = 0;

    @Override
    public final void interrupt() {
        super.interrupt();
        // The flag is set after the standard interrupt and stays true even if the thread's
        // interrupt status is later cleared, for example by an InterruptedException.
        this.interruptRequested = true;
    }


    @Override
    public final void run() {
        setName("Instabug ANR detector thread");
        WatchdogTask interruptChecker = new WatchdogTask(5, this);

        PriorityRunnable priorityRunnable = new PriorityRunnable(2, interruptChecker);
        // run is called directly, so the task executes on this watchdog thread and is not handed
        // to another executor.
        priorityRunnable.run();
    }
}
