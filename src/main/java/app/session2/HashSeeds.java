/*
 * Holds three values typed Object. They are either a map and two lists given by the caller, or by
 * default the 32-bit FNV offset basis 2166136261, the FNV prime 16777619, and 2 shifted left 32
 * bits, which is 8589934592.
 */
package app.session2;

import java.util.ArrayList;
import java.util.Map;
import numbers.BigNumber;

public final class HashSeeds {
    public final Object fnvOffsetBasis;
    public final Object fnvPrime;
    public final Object seed;

    public HashSeeds(Map map, ArrayList arrayList, ArrayList arrayList2) {
        this.fnvOffsetBasis = map;
        this.fnvPrime = arrayList;
        this.seed = arrayList2;
    }

    public HashSeeds() {
        this.fnvOffsetBasis = new BigNumber(2166136261L);
        this.fnvPrime = new BigNumber(16777619);
        this.seed = new BigNumber(2).shiftLeft(32);
    }
}
