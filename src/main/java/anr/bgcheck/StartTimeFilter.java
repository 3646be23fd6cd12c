/*
 * Predicate for a take-while step that keeps elements while a shared counter, raised elsewhere,
 * stays at or below the limit.
 */
package anr.bgcheck;

import core.ValuePair;
import functions.Func1;
import internal.Checks;
import internal.IntBox;
import internal.LambdaBase;

public final class StartTimeFilter extends LambdaBase implements Func1 {
    public final IntBox counter;
    public final int limit;

    public StartTimeFilter(IntBox intBox, int i) {
        super(1);
        this.counter = intBox;
        this.limit = i;
    }

    @Override // functions.Func1
    public final Object invoke(Object obj) {
        Checks.checkParameter("it", (ValuePair) obj);
        // With limit 3, the counts 1 to 3 pass, and the fourth element, counted as 4, ends the
        // sequence.
        return Boolean.valueOf(this.counter.value <= this.limit);
    }
}
