/*
 * Runs one of three unrelated jobs chosen by taskType. Type 0 clears a CachedTraceStore's cache
 * under its lock, 1 runs a runnable wrapped in a PriorityRunnable only when a main handler exists,
 * and any other value saves an Announcement through SurveyDatabase.
 */
package app.trace;

import app.announcements.Announcement;

import app.concurrent.MainThreadPoster;

import app.survey.store.SurveyDatabase;

import app.tasks.PriorityRunnable;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class DispatchTask implements Runnable {
    public final int taskType;
    public final Object payload;

    public DispatchTask(int i, Object obj) {
        this.taskType = i;
        this.payload = obj;
    }

    @Override
    public final void run() {
        int i = this.taskType;
        // The payload must have the type that taskType expects, or the cast in that case throws
        // ClassCastException.
        Object obj = this.payload;
        switch (i) {
            case 0:
                CachedTraceStore cachedTraceStore = (CachedTraceStore) obj;
                Intrinsics.g("this$0", cachedTraceStore);
                synchronized (cachedTraceStore.lock) {
                    cachedTraceStore.cacheManager.clearAll();
                    Unit unit = Unit.a;
                }
                return;
            case 1:
                Runnable runnable = (Runnable) obj;
                if (MainThreadPoster.getMainHandler() != null) {
                    // The runnable runs at once on the current thread rather than being posted;
                    // with no main handler it is skipped silently.
                    new PriorityRunnable(2, runnable).run();
                    return;
                }
                return;
            default:
                SurveyDatabase.updateAnnouncementInTransaction((Announcement) obj);
                return;
        }
    }
}
