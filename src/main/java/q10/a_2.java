/*
 * Holds an observer together with the disposable stored in its atomic reference. Completion swaps
 * in the disposed marker, signals the observer once, and then disposes whatever was stored before.
 */
package q10;


import java.util.concurrent.atomic.AtomicReference;

public final class a_2 extends AtomicReference implements j10.b_2 {

    public final io.reactivexport.d b;

    public a_2(io.reactivexport.d observer) {
        this.b = observer;
    }

    public final void b() {
        // getAndSet lets only one caller win when threads race; the other sees the disposed marker
        // and signals nothing. The finally still disposes the old value if the observer's callback
        // throws.
        if (get() != m10.b_2.DISPOSED) {
            j10.b_2 d = (j10.b_2) getAndSet(m10.b_2.DISPOSED);
            if (d != m10.b_2.DISPOSED) {
                try {
                    b.d();
                } finally {
                    if (d != null) {
                        d.a();
                    }
                }
            }
        }
    }

    @Override
    public final void a() {
        m10.b_2.b(this);
    }

    @Override
    public final boolean e() {
        return m10.b_2.c((j10.b_2) get());
    }

    @Override
    public final String toString() {
        return String.format("%s{%s}", a_2.class.getSimpleName(), super.toString());
    }
}
