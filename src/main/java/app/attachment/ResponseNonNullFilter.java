/*
 * Predicate over pairs that keeps only those whose second element is non-null; the first element
 * is never read.
 */
package app.attachment;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResponseNonNullFilter extends Lambda implements Function1 {
    public static final ResponseNonNullFilter INSTANCE = new ResponseNonNullFilter();

    public ResponseNonNullFilter() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Pair pair = (Pair) obj;
        Intrinsics.checkNotNullParameter(pair, "$dstr$_u24__u24$request");
        // For example, a pair of an attachment and a null request yields false.
        return Boolean.valueOf(pair.getSecond() != null);
    }
}
