package app.runner;

import android.util.Log;
import android.util.Pair;

import androidx.fragment.app.strictmode.Violation;
import androidx.media3.exoplayer.source.i_2;

import app.core2.h0_2;

import k5.a0_2;

import lh.f_2;

import app.media2.f1_2;
import app.media2.g1_2;

import q20.l_2;

import subscription2.g_2;

import wf.i_2$a;

/**
 * Same shape as TaskRunnable, but type picks one of seven jobs, each casting target and argument
 * to its own types.
 */
public final class DelayedRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;

    public DelayedRunnable(Object target, int type, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int type = this.type;
        Object argument = this.argument;
        Object target = this.target;
        switch (type) {
            case 0:
                String str = (String) target;
                Violation violation = (Violation) argument;
                l_2.g("$violation", violation);
                // Logs and then throws the violation, so the thread running this ends with it.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + str, violation);
                throw violation;
            case 1:
                g1_2.a_2 forwarder = (g1_2.a_2) target;
                Pair pair = (Pair) argument;
                // pair.first must be an Integer and pair.second an i_2.b_2, passed to d0 in that
                // order.
                forwarder.this$0.h.d0((Integer) pair.first, (i_2.b_2) pair.second);
                return;
            case 2:
                androidx.media3.exoplayer.audio.b_2.a_2 dispatcher = (androidx.media3.exoplayer.audio.b_2.a_2) target;
                Exception exc = (Exception) argument;
                dispatcher.getClass();
                int ignored = a0_2.a;
                dispatcher.b.n(exc);
                return;
            case 3:
                j7.l_2 interceptor = (j7.l_2) argument;
                String query = (String) target;
                l_2.g("this$0", interceptor);
                l_2.g("$query", query);
                throw null;
            case 4:
                Runnable runnable = (Runnable) target;
                wf.i_2.b_2 callback = (wf.i_2.b_2) argument;
                try {
                    runnable.run();
                    wf.i_2 future = ((i_2$a) callback).this$0;
                    future.getClass();
                    // On success the future is completed with this marker.
                    Object marker = s2.a_2.h;
                    // Completes the future only if no value has been set yet.
                    if (s2.a_2.g.b(future, null, marker)) {
                        // Runs only for the caller whose compare-and-set succeeded.
                        s2.a_2.e(future);
                    }
                    return;
                } catch (Exception e) {
                    ((i_2$a) callback).a(e);
                    // Unlike TaskRunnable, the failure is reported but not rethrown, so run()
                    // returns normally.
                    return;
                }
            case 5:
                f_2 collector = (f_2) target;
                nh.i_2 input = (nh.i_2) argument;
                gh.a_2 ignoredValue = f_2.f;
                oh.b_2 entry = collector.b(input);
                // A null result from b(input) is dropped instead of added.
                if (entry != null) {
                    collector.b.add(entry);
                    return;
                }
                return;
            default:
                h0_2 manager = (h0_2) target;
                rr.a_2 mode = (rr.a_2) argument;
                manager.getClass();
                // Everything below runs only when on.f_2.v() is false.
                if (!on.f_2.v()) {
                    zr.f_2.n(new f1_2(manager, 6, mode));
                    g_2 action = manager.h;
                    if (action != null) {
                        action.a();
                        // Cleared after a() so a later run of this case does not call the same
                        // action again.
                        manager.h = null;
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
