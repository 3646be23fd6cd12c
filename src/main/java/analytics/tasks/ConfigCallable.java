/*
 * Produces a new zzr built from the source's current config each time call() runs, so the config
 * is read lazily.
 */
package analytics.tasks;


import java.util.concurrent.Callable;

public final class ConfigCallable implements Callable {
    public final ConfigSource source;
    public ConfigCallable(ConfigSource source) {
        this.source = source;
    }
    @Override
    public final Object call() {
        return new com.google.android.gms.internal.measurement.zzr(this.source.config);
    }
}
