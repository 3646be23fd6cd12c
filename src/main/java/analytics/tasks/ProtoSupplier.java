/*
 * Stateless singleton ValueSupplier whose get builds and returns a new object through a builder
 * chain on every call.
 */
package analytics.tasks;

import com.google.android.gms.internal.measurement.ud_2;
import com.google.android.gms.internal.measurement.vd_2;

import java.util.List;

public final class ProtoSupplier implements ValueSupplier {
    public static final ProtoSupplier INSTANCE = new ProtoSupplier();

    @Override
    public final Object get() {
        List entries = ConfigConstants.ENTRIES;
        return ((vd_2) ud_2.c.b.x()).z();
    }
}
