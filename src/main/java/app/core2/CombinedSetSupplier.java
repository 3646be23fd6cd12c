/*
 * Builds the combined value set from the base and low-weight sets in ValueSets.Defaults each time
 * it is invoked; INSTANCE is the shared stateless instance.
 */
package app.core2;

import java.util.Collection;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the base values combined with the low-weight values.
 */
public final class CombinedSetSupplier extends Lambda implements Function0 {
    public static final CombinedSetSupplier INSTANCE = new CombinedSetSupplier();

    public CombinedSetSupplier() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        b20.m_2 first = ValueSets.Defaults.baseValues;
        // Both sets are read through getValue on every call.
        return c20.k0_2.E((Set) ValueSets.Defaults.baseValues.getValue(), (Collection) (Set) ValueSets.Defaults.lowWeightValues.getValue());
    }
}
