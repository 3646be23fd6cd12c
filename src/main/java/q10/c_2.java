package q10;

import com.instabug.library.model.session.NullSessionException;

import h10.f_2;
import h10.g_2;

/**
 * Signals the given error to each observer.
 */
public final class c_2 extends f_2 {

    public final Throwable a;

    public c_2(NullSessionException error) {
        this.a = error;
    }

    @Override
    public final void b(g_2 observer) {
        // Signals the subscription first, so the observer sees c before b.
        observer.c(m10.c_2.INSTANCE);
        observer.b(a);
    }

}
