/*
 * Carries a boolean to an audio b_2.a_2 holder and, when run, passes it to m on the holder's b
 * field on whatever thread executes the task.
 */
package app.task2;

import media.MediaUtil;

public final class FlagRunnable implements Runnable
{

    public final androidx.media3.exoplayer.audio.b_2.a_2 owner;

    public final boolean enabled;

    public FlagRunnable(androidx.media3.exoplayer.audio.b_2.a_2 owner, boolean enabled) {

        this.owner = owner;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        final androidx.media3.exoplayer.audio.b_2.a_2 holder = owner;
        int sdkInt = MediaUtil.sdkInt;
        holder.b.m(enabled);
    }
}
