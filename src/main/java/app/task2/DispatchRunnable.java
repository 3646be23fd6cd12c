/*
 * Runs one of three deferred calls chosen by type, with target and argument cast to the types that
 * case expects. Type 0 calls p with an exception on the b field of an audio b_2.a_2 holder, 1
 * calls BugPlugin.a with a Context, and 2 or any other value calls AnnotationView.d with a
 * ShapeCallback. A mismatched target or argument fails with ClassCastException when the task runs.
 */
package app.task2;

import android.content.Context;

import com.instabug.bug.BugPlugin;
import com.instabug.library.annotation.AnnotationView;

import drawing.ShapeCallback;

import media.MediaUtil;

public final class DispatchRunnable implements Runnable
{

    public final int type;
    public final Object target;
    public final Object argument;

    public DispatchRunnable(Object target, int type, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (type){
            default:
            case 2:
                AnnotationView.d((AnnotationView) target, (ShapeCallback) argument);
                break;
            case 1:
                BugPlugin.a((BugPlugin) target,(Context) argument);
                break;
            case 0:
                androidx.media3.exoplayer.audio.b_2.a_2 holder = ((androidx.media3.exoplayer.audio.b_2.a_2) target);
                int sdkInt = MediaUtil.sdkInt;
                holder.b.p((java.lang.Exception) argument);
                break;

        }
    }
}
