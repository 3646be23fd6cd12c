/*
 * Singleton ValueSupplier whose supply call returns the chained accessor's result, narrowed with
 * an int cast and boxed as an Integer.
 */
package analytics.tasks;

import com.google.android.gms.internal.measurement.zzow;

import java.util.List;

public final class IntValueProvider implements ValueSupplier {
  public static final IntValueProvider INSTANCE = new IntValueProvider();

  @Override
  public final Object supply() {
    List allFlags = ConfigConstants.allFlags;
    return Integer.valueOf((int) zzow.c.x().K());
  }
}
