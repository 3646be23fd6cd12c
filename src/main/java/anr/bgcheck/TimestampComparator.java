/*
 * Orders pairs by their Long second element, largest first.
 */
package anr.bgcheck;

import java.util.Comparator;

import arrays.CoreUtils;
import core.ValuePair;

public final class TimestampComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        ValuePair pair = (ValuePair) obj2;
        // The arguments are swapped, so for seconds 5 and 9 the pair with 9 sorts before the pair
        // with 5.
        return CoreUtils.compareValues((Long) pair.second, (Long) ((ValuePair) obj).second);
    }
}
