/*
 * Sits between a source and a downstream observer. run() subscribes this object to the source, and
 * errors and completion pass straight through to the observer. The atomic reference itself holds
 * the upstream disposable, field c holds the scheduled task, and a() disposes both.
 */
package q10;


import java.util.concurrent.atomic.AtomicReference;

/**
 * Observer that forwards to the wrapped observer and subscribes the source when run.
 */
public final class d_2 extends AtomicReference implements io.reactivexport.d, j10.b_2, Runnable {

    public final io.reactivexport.d b;

    /**
     * Filled by e_2 with the task returned by the scheduler, so that disposing this object also
     * reaches the task.
     */
    public final m10.e_2 c;

    public final io.reactivexport.f d;

    public d_2(io.reactivexport.d observer, io.reactivexport.f source) {
        this.b = observer;
        this.d = source;
        this.c = new m10.e_2();
    }

    @Override
    public final void c(j10.b_2 disposable) {
        m10.b_2.k(this, disposable);
    }

    @Override
    public final void b(Throwable e) {
        b.b(e);
    }

    @Override
    public final void d() {
        b.d();
    }

    @Override
    public final void run() {
        d.a(this);
    }

    @Override
    public final void a() {
        m10.b_2.b(this);
        m10.b_2.b(c);
    }

    @Override
    public final boolean e() {
        return m10.b_2.c((j10.b_2) get());
    }
}
