/*
 * Shared zero-argument Kotlin function object; each invoke returns a new ReportCallback, whose
 * onComplete posts a ReportTask to the IO pool.
 */
package app.fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReportCallbackFactory extends Lambda implements Function0 {
    public static final ReportCallbackFactory INSTANCE = new ReportCallbackFactory();

    public ReportCallbackFactory() {
        super(0);
    }

    public final Object invoke() {
        return new ReportCallback();
    }
}
