/*
 * Packs a receiver and an argument into a Runnable whose id selects the work. Id 0 offers the
 * argument to a queue and then calls its a(). Id 1 reads a counter under a lock and passes it to a
 * callback. Id 2 forwards an attachment to a weakly held view if that view still exists. Any other
 * id runs an action only after two SDK state checks pass.
 */
package androidx.lifecycle;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

// Runs one of several small tasks, chosen by id.
public final class k_2 implements Runnable {
    public final int id;
    public final Object receiver;
    public final Object argument;

    public k_2(Object obj, int i, Object obj2) {
        this.id = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        final int i;
        int i2 = this.id;
        Object obj = this.argument;
        Object obj2 = this.receiver;
        switch (i2) {
            case 0:
                l_2 queue = (l_2) obj2;
                final Runnable runnable = (Runnable) obj;
                // When offer returns false the runnable is not queued, a() is skipped, and an
                // IllegalStateException is thrown instead.
                if (queue.d.offer(runnable)) {
                    queue.a();
                    return;
                }
                throw new IllegalStateException("cannot enqueue any more runnables".toString());
            case 1:
                k5.r_2 source = (k5.r_2) obj2;
                k5.r_2.a_2 callback = (k5.r_2.a_2) obj;
                // source.d is read while holding source.c, and the callback runs only after that
                // lock is released, so it never runs under it.
                synchronized (source.c) {
                    i = source.d;
                }
                callback.a(i);
                return;
            case 2:
                g4.c_2 presenter = (pk.e_2) obj2;
                mq.b_2 attachment = (mq.b_2) obj;
                Reference weakReference = (WeakReference) presenter.c;
                // A null reference and a cleared referent are handled alike: run returns without
                // doing anything.
                if (weakReference != null) {
                    pk.g_2 reportingView = (pk.g_2) weakReference.get();
                    if (reportingView != null) {
                        reportingView.l(attachment);
                        return;
                    }
                    return;
                }
                return;
            default:
                mn.d_2 voidAction = (mn.d_2) obj2;
                String str = (String) obj;
                // The call runs only once the SDK is built and enabled; otherwise the reason is logged.
                try {
                    if (!hn.f_2.e()) {
                        throw new com.instabug.library.apichecker.a_2();
                    } else if (hn.f_2.f()) {
                        voidAction.run();
                    } else {
                        throw new com.instabug.library.apichecker.b_2();
                    }
                } catch (com.instabug.library.apichecker.a_2 unused) {
                    b20.g_2.v("IBG-Core", String.format("Instabug API {%s} was called before the SDK is built. To build it, please call Instabug.Builder().build().", new Object[]{str}));
                } catch (com.instabug.library.apichecker.b_2 unused2) {
                    b20.g_2.v("IBG-Core", String.format("Instabug API {%s} was called while the SDK is disabled. To enable it, please call Instabug.enable().", new Object[]{str}));
                } catch (Exception e) {
                    mn.b_2.c(str, e);
                    return;
                }
                return;
        }
    }
}
