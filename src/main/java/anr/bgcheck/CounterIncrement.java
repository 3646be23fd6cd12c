/*
 * Side-effect step that raises a shared IntBox once for each element it sees, so StartTimeFilter
 * in ThreadBlock.buildStacktrace can compare the running count with a frame limit.
 */
package anr.bgcheck;

import core.UnitValue;
import core.ValuePair;
import functions.Func1;
import internal.Checks;
import internal.IntBox;
import internal.LambdaBase;

public final class CounterIncrement extends LambdaBase implements Func1 {
    public final IntBox counter;

    public CounterIncrement(IntBox intBox) {
        super(1);
        this.counter = intBox;
    }

    @Override // functions.Func1
    public final Object invoke(Object obj) {
        Checks.checkParameter("it", (ValuePair) obj);
        // The element itself is only null-checked; its contents are ignored.
        this.counter.value++;
        return UnitValue.INSTANCE;
    }
}
