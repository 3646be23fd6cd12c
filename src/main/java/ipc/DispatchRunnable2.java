/*
 * Packs several unrelated deferred actions into one Runnable. The integer type given at
 * construction picks the action, and the stored target is cast to whatever that action needs. The
 * actions are failing a pending task with a timeout, clearing a held reference, showing a thanks
 * screen or moving a fragment on, scaling a bitmap to fit a 24-unit box, and switching a display
 * mode. Any other type finishes an activity.
 */
package ipc;

import android.os.Bundle;
import android.util.Log;

import activities.HostActivity;

import com.instabug.library.util.BitmapUtils;
import com.instabug.library.util.e_2;

import display.DisplayUtils;

import app.bugs3.ReproStepsFeature;

import fragments.ThanksFragment;

import java.io.IOException;

import screens.ScreenController;

import analytics.tasks.SessionManager;

import settings.Settings;

import app.tasks2.TaskCompletionSource;

import tracking.ReferenceHolder;

public final class DispatchRunnable2 implements Runnable {
    public final Object target;

    public DispatchRunnable2(int type, Object obj) {
        this.type = type;
        this.target = obj;
    }

    public final int type;

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // trySetException returns false when the task has already finished, so the warning
                // is logged only when this timeout is what ends the request.
                if (((TaskCompletionSource) this.target).trySetException(new IOException("TIMEOUT"))) {
                    Log.w("Rpc", "No response");
                    return;
                }
                return;
            case 1:
                ((ReferenceHolder) this.target).value = null;
                return;
            case 2: {
                SessionManager.getInstance();
                Settings.getInstance();
                ReproStepsFeature feature = ReproStepsFeature.INSTANCE;
                // The feature state is loaded on first use, before its enabled flag is read.
                if (!ReproStepsFeature.loaded) {
                    feature.load();
                }
                boolean enabled = ReproStepsFeature.enabled;
                com.instabug.bug.view.reporting.b fragment = (com.instabug.bug.view.reporting.b) this.target;
                // When the feature is disabled, a thanks fragment is shown, but only if a fragment
                // manager exists and its P() check returns false.
                if (!enabled) {
                    if (fragment.getFragmentManager() != null) {
                        ThanksFragment thanksFragment = new ThanksFragment();
                        thanksFragment.setArguments(new Bundle());
                        if (!fragment.getFragmentManager().P()) {
                            thanksFragment.f0(fragment.getFragmentManager(), "Instabug-Thanks-Fragment");
                        }
                    }
                } else if (fragment.q != null) {
                    fragment.p.l();
                }
                return;
            }
            case 3:
                e_2 loader = (e_2) this.target;
                int width = loader.d;
                // The loader's width and height are fitted into a 24 by 24 box with the aspect
                // ratio kept. For width 100 and height 200, the size becomes 12 by 24; equal sides
                // stay 24 by 24.
                float[] size = {24.0f, 24.0f};
                int height = loader.e;
                if (height > width) {
                    size[0] = (((float) width) / ((float) height)) * 24.0f;
                } else if (height < width) {
                    size[1] = (((float) height) / ((float) width)) * 24.0f;
                }
                loader.f.onBitmapReady(BitmapUtils.g(loader.g, size[0], size[1]));
                return;
            case 4:
                DisplayUtils.applyMode(((ScreenController) this.target).host.context, 2);
                return;
            // Any type other than 0 to 4 finishes the target activity.
            default:
                ((HostActivity) this.target).finish();
                return;
        }
    }
}
