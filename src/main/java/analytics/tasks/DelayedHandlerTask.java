/*
 * Runs execute() on the main thread after a delay, with at most one pending post per task, because
 * each schedule cancels the previous one. One handler on the main looper is shared by every
 * instance.
 */
package analytics.tasks;

import android.os.Handler;

import androidx.compose.material3.e5_2;

import checks.Preconditions;

import com.google.android.gms.internal.measurement.zzdh;

public abstract class DelayedHandlerTask {

    public final ServiceProvider provider;
    public final HandlerRunnable runnable;
    /**
     * Holds the wall-clock time of the last schedule, and is zero after cancel().
     */
    public volatile long scheduledAt;
    public static volatile zzdh handler;

    public DelayedHandlerTask(ServiceProvider provider) {
        Preconditions.checkNotNull(provider);
        this.provider = provider;
        this.runnable = new HandlerRunnable(this, 0, provider);
    }

    public final void cancel() {
        this.scheduledAt = 0L;
        this.getHandler().removeCallbacks(this.runnable);
    }

    public final void scheduleDelayed(long delay) {
        this.cancel();
        // A negative delay leaves the task cancelled and posts nothing; a failed post is logged
        // with its delay.
        if (delay >= 0L) {
            ((e5_2) this.provider.getClock()).getClass();
            this.scheduledAt = System.currentTimeMillis();
            if (this.getHandler().postDelayed(this.runnable, delay)) {
                return;
            }
            this.provider.getLogger().error.log("Failed to schedule delayed post. time", delay);
        }
    }

    public abstract void execute();

    /**
     * Uses double-checked locking on the class so the static handler is created only once, from
     * the provider's context.
     */
    public final Handler getHandler() {
        if (handler != null) {
            return handler;
        }
        synchronized (DelayedHandlerTask.class) {
            if (handler == null) {
                handler = new zzdh(this.provider.getContext().getMainLooper());
            }
            return handler;
        }
    }
}
