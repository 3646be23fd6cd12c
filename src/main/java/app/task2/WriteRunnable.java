/*
 * Carries a name and two longs to an audio b_2.a_2 holder and, when run, passes them to w on the
 * holder's b field with the two longs first and the name last.
 */
package app.task2;

import media.MediaUtil;

public final class WriteRunnable implements Runnable
{

    public final androidx.media3.exoplayer.audio.b_2.a_2 owner;
    public final String name;

    public final long startTime;

    public final long endTime;

    public WriteRunnable(androidx.media3.exoplayer.audio.b_2.a_2 owner, String name, long startTime, long endTime) {

        this.owner = owner;
        this.name = name;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final void run() {
        final androidx.media3.exoplayer.audio.b_2.a_2 holder = owner;
        int sdkInt = MediaUtil.sdkInt;
        holder.b.w(startTime, endTime, name);
    }
}
