/*
 * Function object applied to (directory, value) pairs that logs which session directory is being
 * processed and returns Unit.
 */
package anr.bgcheck;

import java.io.File;

import core.UnitValue;
import core.ValuePair;
import functions.Func1;
import internal.Checks;
import internal.LambdaBase;
import addresselement.Utils;

public final class SessionLogger extends LambdaBase implements Func1 {
    public static final SessionLogger INSTANCE = new SessionLogger();

    public SessionLogger() {
        super(1);
    }

    @Override // functions.Func1
    public final Object invoke(Object obj) {
        ValuePair pair = (ValuePair) obj;
        Checks.checkParameter("$dstr$directory$_u24__u24", pair);
        // Only the pair's first element is used; it must be a File, or the cast throws.
        Utils.logInfo(Checks.concat("BG ANRs-> Processing session ", ((File) pair.first).getName()));
        return UnitValue.INSTANCE;
    }
}
