/*
 * Function reference that reports whether a non-null String is blank, by delegating to
 * StringUtils.isBlank and boxing the result.
 */
package anr.bgcheck;

import functions.Func1;
import internal.Checks;
import internal.FunctionRef;
import text.StringTests;
import text.StringUtils;

public final class BlankCheck extends FunctionRef implements Func1 {
    public static final BlankCheck INSTANCE = new BlankCheck();

    public BlankCheck() {
        super(1, StringTests.class, "isBlank", "isBlank(Ljava/lang/CharSequence;)Z", 1);
    }

    @Override // functions.Func1
    public final Object invoke(Object obj) {
        String str = (String) obj;
        Checks.checkParameter("p0", str);
        // A non-String argument fails the cast before the null check can run.
        return Boolean.valueOf(StringUtils.isBlank(str));
    }
}
