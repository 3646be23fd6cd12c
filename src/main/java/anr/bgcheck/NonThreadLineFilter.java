/*
 * A line predicate that returns false for a whole line such as "DALVIK THREADS (12):" and true
 * otherwise. It always gives the opposite answer to ThreadsHeaderFilter.
 */
package anr.bgcheck;

import java.util.regex.Pattern;

public final class NonThreadLineFilter extends q20.n_2 implements p20.l_2 {
    public static final NonThreadLineFilter instance = new NonThreadLineFilter();

    public NonThreadLineFilter() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        q20.l_2.g("line", str);
        Pattern compile = Pattern.compile("DALVIK THREADS \\(\\d*\\):");
        q20.l_2.f("compile(pattern)", compile);
        return !compile.matcher(str).matches();
    }
}
