/*
 * Callback that clears a Termination's headers and hands it, together with the locator's Context,
 * to the ServiceLocator dispatcher's terminate method. LimitedUploaderProvider passes it to
 * Limiter as the onLimited action.
 */
package app.attachment;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import servicelocator.ServiceLocator;

import termination.Termination;

public final class SessionTerminator extends Lambda implements Function1 {
    public static final SessionTerminator INSTANCE = new SessionTerminator();

    public SessionTerminator() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Termination termination = (Termination) obj;
        Intrinsics.checkNotNullParameter(termination, "termination");
        // Headers are dropped before dispatch, so the dispatched Termination carries none.
        termination.headers = null;
        ServiceLocator instance = ServiceLocator.INSTANCE;
        instance.getClass();
        Context context = ServiceLocator.getContext();
        // Without a Context nothing is dispatched, yet the headers are still cleared.
        if (context != null) {
            instance.getDispatcher().terminate(context, termination);
        }
        return Unit.INSTANCE;
    }
}
