/*
 * Function reference that turns each thread-dump text block into a ThreadBlock, rejecting null
 * input with the parameter check before construction.
 */
package anr.bgcheck;

import functions.Func1;
import internal.Checks;
import internal.FunctionRef;

public final class ThreadBlockFactory extends FunctionRef implements Func1 {
    public static final ThreadBlockFactory INSTANCE = new ThreadBlockFactory();

    public ThreadBlockFactory() {
        super(1, ThreadBlock.class, "<init>", "<init>(Ljava/lang/String;)V", 0);
    }

    @Override // functions.Func1
    public final Object invoke(Object obj) {
        String str = (String) obj;
        Checks.checkParameter("p0", str);
        // Each call creates a fresh ThreadBlock, so no two blocks share a lazy matcher.
        return new ThreadBlock(str);
    }
}
