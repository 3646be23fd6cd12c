/*
 * Packs one of several deferred actions into one Runnable. The type code picks a branch in run,
 * and target and argument are cast there to the types that branch expects. A wrong code or object
 * type therefore fails with ClassCastException only when run executes, not at construction. The
 * branches cover a fragment policy-violation crash, a d0 call fed from a Pair, an exception handed
 * to an audio dispatcher, running a task and completing a future, collecting an entry, and a
 * default cleanup path.
 */
package app.runner;

import android.util.Log;
import android.util.Pair;

import androidx.fragment.app.strictmode.Violation;
import androidx.media3.exoplayer.source.MediaSource;


import androidx.media3.common.util.Util;

import lh.f_2;

import app.media2.f1_2;
import androidx.media3.exoplayer.MediaSourceList;

import kotlin.jvm.internal.Intrinsics;

import com.instabug.library.core.eventbus.eventpublisher.IBGDisposable;

import wf.i_2$a;

public final class DelayedRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;

    /**
     * Parameters come in the order target, type, argument. Callers must match that order, because
     * target and argument stay untyped until run.
     */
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
                Intrinsics.g("$violation", violation);
                // Logs with the string target in the message, then throws the violation itself, so
                // nothing after it in this run executes.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + str, violation);
                throw violation;
            case 1:
                MediaSourceList.a_2 forwarder = (MediaSourceList.a_2) target;
                Pair pair = (Pair) argument;
                // pair.first must be an Integer and pair.second an MediaSource.b_2, passed to d0 in that
                // order.
                forwarder.this$0.h.d0((Integer) pair.first, (MediaSource.b_2) pair.second);
                return;
            case 2:
                androidx.media3.exoplayer.audio.b_2.a_2 dispatcher = (androidx.media3.exoplayer.audio.b_2.a_2) target;
                Exception exc = (Exception) argument;
                // getClass() serves only to fail with NullPointerException on a null dispatcher
                // before its field is read.
                dispatcher.getClass();
                int ignored = Util.a;
                dispatcher.b.n(exc);
                return;
            case 3:
                j7.l_2 interceptor = (j7.l_2) argument;
                String query = (String) target;
                Intrinsics.g("this$0", interceptor);
                Intrinsics.g("$query", query);
                throw null;
            case 4:
                Runnable runnable = (Runnable) target;
                com.google.firebase.concurrent.DelegatingScheduledFuture.b_2 callback = (com.google.firebase.concurrent.DelegatingScheduledFuture.b_2) argument;
                // An Exception from the task goes to the callback's a and is not rethrown. Errors
                // are not caught here.
                try {
                    runnable.run();
                    com.google.firebase.concurrent.DelegatingScheduledFuture future = ((com.google.firebase.concurrent.DelegatingScheduledFuture$a) callback).this$0;
                    future.getClass();
                    Object marker = s2.a_2.h;
                    // Completes the future only if no value has been set yet.
                    if (s2.a_2.g.b(future, null, marker)) {
                        // Only the caller whose compare-and-set succeeded runs s2.a_2.e, so that
                        // step happens at most once per future.
                        s2.a_2.e(future);
                    }
                    return;
                } catch (Exception e) {
                    ((com.google.firebase.concurrent.DelegatingScheduledFuture$a) callback).a(e);
                    return;
                }
            case 5:
                f_2 collector = (f_2) target;
                nh.i_2 input = (nh.i_2) argument;
                gh.a_2 ignoredValue = f_2.f;
                // collector.b may return null. Only non-null entries are added to the collector's
                // b collection, and a null result is dropped.
                oh.b_2 entry = collector.b(input);
                if (entry != null) {
                    collector.b.add(entry);
                    return;
                }
                return;
            default:
                com.instabug.bug.onboardingbugreporting.utils.b manager = (com.instabug.bug.onboardingbugreporting.utils.b) target;
                rr.a_2 mode = (rr.a_2) argument;
                manager.getClass();
                // Acts only when on.f_2.v() is false. It passes a new f1_2 built from manager,
                // code 6 and mode to zr.f_2.n, then disposes manager.h and clears it so a later
                // run cannot dispose it twice.
                if (!on.f_2.v()) {
                    zr.f_2.n(new f1_2(manager, 6, mode));
                    IBGDisposable action = manager.h;
                    if (action != null) {
                        action.a();
                        manager.h = null;
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
