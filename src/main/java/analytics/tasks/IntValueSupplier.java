/*
 * Singleton supplier that reads a measurement setting, narrows it to int and returns it boxed as
 * an Object.
 */
package analytics.tasks;

import com.google.android.gms.internal.measurement.zzow;

import java.util.List;

public final class IntValueSupplier implements ValueSupplier {

    public static final IntValueSupplier INSTANCE = new IntValueSupplier();

    @Override
    public final Object getValue() {
        List flags = ConfigConstants.FLAGS;
        return (int) zzow.c.x().v();
    }
}
