/*
 * Builds insertion-ordered weight maps from the low-weight and high-weight sets in
 * ValueSets.Defaults and merges them with the low-weight map first.
 */
package app.core2;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import app.crash2.CommonUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Maps every low-weight value to 1 and every high-weight value to 3 and merges both maps.
 */
public final class FeatureWeightMapSupplier extends Lambda implements Function0 {
    public static final FeatureWeightMapSupplier INSTANCE = new FeatureWeightMapSupplier();

    public FeatureWeightMapSupplier() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Iterable set1 = (Set) ValueSets.Defaults.lowWeightValues.getValue();
        int defaultCapacity = 16;
        int iGrowCapacity = CommonUtils.growCapacity(c20.p_2.f0(set1, 10));
        // The initial capacity is at least 16, even for a small or empty set.
        if (iGrowCapacity < defaultCapacity) {
            iGrowCapacity = defaultCapacity;
        }
        Map map = new LinkedHashMap(iGrowCapacity);
        for (Object obj : set1) {
            // Each low-weight value maps to the weight 1; a duplicate value keeps a single entry.
            map.put(obj, 1);
        }
        Iterable set2 = (Set) ValueSets.Defaults.highWeightValues.getValue();
        int iGrowCapacity2 = CommonUtils.growCapacity(c20.p_2.f0(set2, 10));
        // defaultCapacity is still 16 at this point, so the second map gets the same floor of 16.
        if (iGrowCapacity2 >= defaultCapacity) {
            defaultCapacity = iGrowCapacity2;
        }
        Map map2 = new LinkedHashMap(defaultCapacity);
        for (Object obj2 : set2) {
            map2.put(obj2, 3);
        }
        return c20.h0_2.U(map, map2);
    }
}
