/*
 * Subscribes each observer by wrapping it in an a_2 emitter, handing that emitter to the observer,
 * and then passing it to the source callback. If the callback throws, the error is delivered at
 * most once, through the same dispose-then-signal swap that a_2.b uses for completion.
 */
package q10;


public final class b_2 extends io.reactivexport.b {

    public final io.reactivexport.e a;

    public b_2(io.reactivexport.e source) {
        this.a = source;
    }

    @Override
    public final void b(io.reactivexport.d observer) {
        a_2 parent = new a_2(observer);
        // The observer receives the emitter before the callback runs, so it can dispose the
        // emitter before any signal arrives.
        observer.c(parent);
        try {
            a.a(parent);
        } catch (Throwable ex) {
            iq.h_2.d(ex);
            // Deliver the error unless the emitter was already disposed; otherwise hand it on.
            boolean delivered = false;
            if (parent.get() != m10.b_2.DISPOSED) {
                j10.b_2 d = (j10.b_2) parent.getAndSet(m10.b_2.DISPOSED);
                if (d != m10.b_2.DISPOSED) {
                    try {
                        parent.b.b(ex);
                    } finally {
                        if (d != null) {
                            d.a();
                        }
                    }
                    delivered = true;
                }
            }
            // The exception goes to gi.a_2.k whenever the emitter was already disposed before the
            // failure.
            if (!delivered) {
                gi.a_2.k(ex);
            }
        }
    }
}
