package analytics.tasks;

import com.google.android.gms.internal.measurement.ya_2;

import java.util.List;

/**
 * Supplies a flag value read from the measurement config.
 */
public final class LongValueProvider implements ValueSupplier {
  public static final LongValueProvider INSTANCE = new LongValueProvider();

  @Override
  public final Object supply() {
    List allFlags = ConfigConstants.allFlags;
    return ya_2.c.x().d();
  }
}
