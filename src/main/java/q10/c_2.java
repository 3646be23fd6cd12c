/*
 * Fails at once for each subscriber: it first passes m10.c_2.INSTANCE as the disposable, then the
 * error given to the constructor.
 */
package q10;

import com.instabug.library.model.session.NullSessionException;


/**
 * Signals the given error to each observer.
 */
public final class c_2 extends io.reactivexport.b {

    public final Throwable a;

    public c_2(NullSessionException error) {
        this.a = error;
    }

    @Override
    public final void b(io.reactivexport.d observer) {
        observer.c(m10.c_2.INSTANCE);
        observer.b(a);
    }

}
