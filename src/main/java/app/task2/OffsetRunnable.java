/*
 * Carries a long position to an audio b_2.a_2 holder and, when run, passes it to o on the holder's
 * b field on whatever thread executes the task.
 */
package app.task2;

import media.MediaUtil;

public final class OffsetRunnable implements Runnable
{

    public final androidx.media3.exoplayer.audio.b_2.a_2 owner;

    public final long position;

    public OffsetRunnable(androidx.media3.exoplayer.audio.b_2.a_2 owner, long position) {

        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void run() {
        final androidx.media3.exoplayer.audio.b_2.a_2 holder = owner;
        int sdkInt = MediaUtil.sdkInt;
        holder.b.o(position);
    }
}
