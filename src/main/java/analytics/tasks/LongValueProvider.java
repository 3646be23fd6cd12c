/*
 * Singleton ValueSupplier returning the chained accessor's result directly, without the int cast
 * IntValueProvider applies.
 */
package analytics.tasks;

import com.google.android.gms.internal.measurement.zzow;

import java.util.List;

public final class LongValueProvider implements ValueSupplier {
  public static final LongValueProvider INSTANCE = new LongValueProvider();

  @Override
  public final Object supply() {
    List allFlags = ConfigConstants.allFlags;
    return zzow.c.x().d();
  }
}
