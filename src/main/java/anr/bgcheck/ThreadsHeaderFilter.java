/*
 * A line predicate that is true only when the whole line matches the thread header, such as
 * "DALVIK THREADS (3):". A header followed by trailing text gives false.
 */
package anr.bgcheck;

import java.util.regex.Pattern;

public final class ThreadsHeaderFilter extends q20.n_2 implements p20.l_2 {
    public static final ThreadsHeaderFilter instance = new ThreadsHeaderFilter();

    public ThreadsHeaderFilter() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        String line = (String) obj;
        q20.l_2.g("line", line);
        Pattern pattern = Pattern.compile("DALVIK THREADS \\(\\d*\\):");
        q20.l_2.f("compile(pattern)", pattern);
        return pattern.matcher(line).matches();
    }
}
