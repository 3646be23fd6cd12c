/*
 * Exposes one shared instance whose get() builds its value afresh by chaining calls on measurement
 * library classes each time it runs.
 */
package analytics.tasks;

import com.google.android.gms.internal.measurement.gc_2;
import com.google.android.gms.internal.measurement.hc_2;

import java.util.List;

public final class ProtoConfigSupplier implements ValueSupplier {

    public static final ProtoConfigSupplier INSTANCE = new ProtoConfigSupplier();

    @Override
    public final Object get() {
        List values = ConfigConstants.VALUES;
        return ((hc_2)gc_2.c.b.x()).z();
    }
}
