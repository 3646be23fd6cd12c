/*
 * A line predicate that returns false for a whole line such as "----- end 4521 -----" and true for
 * any other line, including one with extra text after the marker.
 */
package anr.bgcheck;

import java.util.regex.Pattern;

public final class NonEndLineFilter extends q20.n_2 implements p20.l_2 {
    public static final NonEndLineFilter instance = new NonEndLineFilter();

    public NonEndLineFilter() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        String line = (String) obj;
        q20.l_2.g("line", line);
        Pattern pattern = Pattern.compile("----- end \\d* -----");
        q20.l_2.f("compile(pattern)", pattern);
        return !pattern.matcher(line).matches();
    }
}
