/*
 * Function object with two behaviours chosen by kind: kind 0 copies the Long in a pair's second
 * element into a shared LongBox, and any other kind tests whether a thread is the main thread or
 * the target thread.
 */
package anr.bgcheck;

import core.UnitValue;
import core.ValuePair;
import app.diagnostics2.DiagnosticsHelper;
import functions.Func1;
import internal.Checks;
import internal.LambdaBase;
import internal.LongBox;

public final class ThreadStartTimeSetter extends LambdaBase implements Func1 {
    public final int kind;
    public final Object target;

    public ThreadStartTimeSetter(int i, Object obj) {
        super(1);
        this.kind = i;
        this.target = obj;
    }

    @Override // functions.Func1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ValuePair pair = (ValuePair) obj;
                Checks.checkParameter("$dstr$_u24__u24$startTime", pair);
                Long l = (Long) pair.second;
                LongBox longBox = (LongBox) this.target;
                // A null time throws IllegalArgumentException instead of leaving the box at its
                // previous value.
                if (l == null) {
                    throw new IllegalArgumentException("Required value was null.".toString());
                }
                longBox.value = l.longValue();
                return UnitValue.INSTANCE;
            default:
                Thread thread = (Thread) obj;
                Checks.checkParameter("it", thread);
                // Main-thread detection runs first; the identity check matches only the exact
                // Thread object held as target.
                return Boolean.valueOf(DiagnosticsHelper.isMainThread(thread) || thread == ((Thread) this.target));
        }
    }
}
