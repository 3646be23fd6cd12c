/*
 * Zero-argument function that always returns Boolean.FALSE; callers share the single INSTANCE.
 */
package fallback;

import q20.Lambda;

public final class FalseProvider extends Lambda implements p20.Function0 {

    public static final FalseProvider INSTANCE = new FalseProvider();

    @Override
    public final Object invoke() {
        return Boolean.FALSE;
    }

    public FalseProvider() {
        super(0);
    }
}
