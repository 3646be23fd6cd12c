/*
 * Zero-argument factory whose result depends on kind: kind 0 builds the header matcher for a
 * ThreadBlock, and any other kind creates a Handler bound to a Looper. target must have the type
 * the chosen kind expects, or the cast fails.
 */
package anr.bgcheck;

import android.os.Handler;
import android.os.Looper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import functions.Func0;
import internal.Checks;
import internal.LambdaBase;

public final class ThreadMatcherFactory extends LambdaBase implements Func0 {
    public final int kind;
    public final Object target;

    public ThreadMatcherFactory(int kind, Object target) {
        super(0);
        this.kind = kind;
        this.target = target;
    }

    @Override // functions.Func0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Pattern compile = Pattern.compile("^\"(.*)\"(?: daemon)*(?: prio=(\\d+))*(?: tid=(\\d+))*(?: ([a-zA-Z]+))*(?: .*)*", 0);
                Checks.checkExpressionValue("compile(this, flags)", compile);
                Matcher matcher = compile.matcher(((ThreadBlock) this.target).threadBlock);
                // find() runs once here so that callers can read groups; if nothing matched, later
                // group() calls throw.
                matcher.find();
                return matcher;
            default:
                return new Handler((Looper) this.target);
        }
    }
}
