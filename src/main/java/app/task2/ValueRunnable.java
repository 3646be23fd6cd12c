/*
 * Carries an int index and two longs to an audio b_2.a_2 holder and, when run, passes them in that
 * order to u on the holder's b field, on whatever thread executes the task.
 */
package app.task2;

import media.MediaUtil;

public final class ValueRunnable implements Runnable
{

    public final androidx.media3.exoplayer.audio.b_2.a_2 owner;
    public final int index;

    public final long startTime;

    public final long endTime;

    public ValueRunnable(androidx.media3.exoplayer.audio.b_2.a_2 owner, int index, long startTime, long endTime) {

        this.owner = owner;
        this.index = index;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final void run() {
        final androidx.media3.exoplayer.audio.b_2.a_2 holder = owner;
        int sdkInt = MediaUtil.sdkInt;
        holder.b.u(index, startTime, endTime);
    }
}
