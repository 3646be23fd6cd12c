/*
 * Schedules the subscription: the d_2 wrapper goes downstream first, then its run() is handed to
 * the scheduler, and the returned task is stored in the wrapper.
 */
package q10;


public final class e_2 extends io.reactivexport.b {

    public final io.reactivexport.f a;
    public final h10.e_2 b;

    public e_2(t10.d_2 source, h10.e_2 scheduler) {
        this.a = source;
        this.b = scheduler;
    }

    @Override
    public final void b(io.reactivexport.d observer) {
        d_2 parent = new d_2(observer, a);
        observer.c(parent);

        j10.b_2 task = b.b(parent);
        m10.b_2.j(parent.c, task);
    }
}
