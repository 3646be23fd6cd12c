/*
 * Runs one of two deferred calls chosen by type, with target, argument and extra cast to that
 * case's types. Type 0 passes an i_2 format and a ReuseEvaluation to l on the b field of an audio
 * b_2.a_2 holder. Type 1, or any other value, checks a QueryInterceptor, an SQL string and an
 * argument list for null.
 */
package app.task2;

import java.util.List;

import media.MediaUtil;

import media2.ReuseEvaluation;

import kotlin.jvm.internal.Intrinsics;

import sqlite.QueryInterceptor;

public final class ProcessRunnable implements Runnable
{

    public final int type;
    public final Object target;
    public final Object argument;
    public final Object extra;


    public ProcessRunnable(int type, Object target, Object argument, Object extra) {
        this.type = type;
        this.target = target;
        this.argument = argument;
        this.extra = extra;

    }

    @Override
    public final void run() {
        switch (type){
            default:
            case 1:
                QueryInterceptor owner = ((QueryInterceptor)target);
                String sql = (String)argument;
                List inputArguments = (List)extra;
                // Each check throws, naming its parameter, if that value is null, before the next
                // step runs.
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(sql, "$sql");
                Intrinsics.checkNotNullParameter(inputArguments, "$inputArguments");

                throw null;
            case 0:
                final androidx.media3.exoplayer.audio.b_2.a_2 holder = ((androidx.media3.exoplayer.audio.b_2.a_2)target);
                final androidx.media3.common.i_2 format = (androidx.media3.common.i_2) argument;
                final ReuseEvaluation evaluation = (ReuseEvaluation) extra;
                int sdkInt = MediaUtil.sdkInt;
                holder.b.l(format, evaluation);
                break;

        }
    }
}
