/*
 * Singleton supplier that reads a measurement setting and returns it unchanged as an Object
 * through the ValueSupplier interface.
 */
package analytics.tasks;

import com.google.android.gms.internal.measurement.ub_2;

import java.util.List;

public final class LongValueSupplier implements ValueSupplier {

    public static final LongValueSupplier INSTANCE = new LongValueSupplier();

    @Override
    public final Object getValue() {
        List flags = ConfigConstants.FLAGS;
        return ub_2.c.x().y();
    }
}
