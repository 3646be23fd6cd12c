/*
 * A Runnable with a single receiver whose id selects the task. Id 0 sends pause and stop events
 * for an owner whose counters are zero. Id 1 resets a target's flags under two nested locks. Id 2
 * hands a stream to ba.j_2.b, and id 3 shows a storage permission rationale dialog. Ids 4 and 5
 * start plugin or sync work, and the default id trims old screenshot directories.
 */
package androidx.lifecycle;

import com.instabug.chat.R;
import com.instabug.crash.CrashPlugin;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

// Runs one of several small tasks, chosen by id.
public final class o0_2 implements Runnable {
    public final int id;
    public final Object receiver;

    public o0_2(int i, Object obj) {
        this.id = i;
        this.receiver = obj;
    }

    @Override
    public final void run() {
        b20.w_2 unit;
        switch (this.id) {
            case 0:
                p0_2 owner = (p0_2) this.receiver;
                // ON_PAUSE is sent only when owner.c is zero, and d records that it was sent.
                // ON_STOP needs b at zero and d set, which this same pass may have just done. e is
                // set only after ON_STOP.
                if (owner.c == 0) {
                    owner.d = true;
                    owner.g.f(q_2.a_2.ON_PAUSE);
                }
                if (owner.b == 0 && owner.d) {
                    owner.g.f(q_2.a_2.ON_STOP);
                    owner.e = true;
                    return;
                }
                return;
            case 1:
                j7.g_2 target = (j7.g_2) this.receiver;
                // The locks nest target.l first and then flags. While both are held, every entry
                // of flags.b is cleared before d is set to true.
                synchronized (target.l) {
                    target.g = false;
                    j7.g_2.b_2 flags = target.i;
                    synchronized (flags) {
                        Arrays.fill(flags.b, false);
                        flags.d = true;
                        unit = b20.w_2.a;
                    }
                }
                return;
            case 2:
                InputStream inputStream = (InputStream) this.receiver;
                HashMap hashMap = o9.k_2.a;
                ba.j_2.b(inputStream);
                return;
            case 3:
                hl.o_2 fragment = (hl.o_2) this.receiver;
                int i = hl.o_2.j;
                b20.g_2.o0("IBG-BR", "Showing storage permission rational dialog");
                // A null activity means the fragment is not attached, so no dialog is built.
                if (fragment.getActivity() != null) {
                    pr.e_2 dialogBuilder = new pr.e_2(fragment.getActivity());
                    dialogBuilder.b = fragment.c(R.string.instabug_str_alert_title_photos_permission);
                    dialogBuilder.c = fragment.c(R.string.instabug_str_alert_message_storage_permission);
                    String c = fragment.c(R.string.instabug_str_settings);
                    // Only the settings button is given a listener (hl.n_2 with id 0); the OK
                    // button's f is set to null.
                    hl.n_2 settingsListener = new hl.n_2(fragment, 0);
                    dialogBuilder.e = c;
                    dialogBuilder.g = settingsListener;
                    dialogBuilder.d = fragment.c(R.string.instabug_str_ok);
                    dialogBuilder.f = null;
                    dialogBuilder.a();
                    return;
                }
                return;
            case 4:
                ((CrashPlugin) this.receiver).subscribeOnZennoNor();
                return;
            case 5:
                om.d_2 syncer = (om.d_2) this.receiver;
                b20.g_2.o0("IBG-CR", "Starting Fatal hangs sync");
                syncer.g();
                return;
            default:
                cs.h_2 dirManager = (cs.h_2) this.receiver;
                List oldDirs = dirManager.h(false);
                Object result;
                // Keeps at most four dirs; failures are reported instead of thrown.
                try {
                    // With 5 dirs, size = (5-5)+1 = 1. With 7 dirs, size = 3, so the delta check
                    // throws and its failure is reported, yet the loop below still runs 3 times.
                    if (oldDirs.size() >= 5) {
                        int size = (oldDirs.size() - 5) + 1;
                        Object deltaResult;
                        try {
                            if (size > 1) {
                                throw new IllegalStateException("Max delta exceeded.".toString());
                            }
                            deltaResult = b20.w_2.a;
                        } catch (Throwable th) {
                            deltaResult = hj.b_2.m(th);
                        }
                        iq.h_2.a("Repro screenshots dirs exceeded max allowed delta.", deltaResult, false);
                        ArrayList sortedDirs = c20.v_2.b1(c20.v_2.V0(oldDirs, new zl.g_2(1)));
                        // Each pass takes one entry from sortedDirs through c20.r_2.q0 and skips
                        // null results, so there are at most size calls to b0.
                        for (int i2 = 0; i2 < size; i2++) {
                            File file = (File) c20.r_2.q0(sortedDirs);
                            if (file != null) {
                                n20.c_2.b0(file);
                            }
                        }
                    }
                    // Reaching this line means no step above threw; any throw, including from b0,
                    // is turned into a failure value by hj.b_2.m.
                    result = b20.w_2.a;
                } catch (Throwable th2) {
                    result = hj.b_2.m(th2);
                }
                iq.h_2.a("Couldn't trim repro screenshots old dirs.", result, false);
                return;
        }
    }
}
