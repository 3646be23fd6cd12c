/*
 * Reorders, drops or duplicates the channels of PCM audio handled as two-byte shorts. a() checks
 * the pending channelMap against the input format and decides whether the processor is active. b()
 * copies that map into activeChannelMap, and h() then writes each input frame's samples in map
 * order to the output buffer. k() clears both maps.
 */
package app.task2;

import androidx.media3.common.audio.AudioProcessor;

import java.nio.ByteBuffer;

public final class ChannelMapAudioProcessor extends androidx.media3.common.audio.b_2
{

    public int[] channelMap;
    public int[] activeChannelMap;

    @Override
    public final AudioProcessor.a_2 a(final AudioProcessor.a_2 inputAudioFormat) throws AudioProcessor.UnhandledAudioFormatException {
        final int[] channelMap = this.channelMap;
        if (channelMap == null) {
            return AudioProcessor.a_2.e;
        }
        if (inputAudioFormat.c != 2) {
            throw new AudioProcessor.UnhandledAudioFormatException(inputAudioFormat);
        }
        final int channelCount = inputAudioFormat.b;
        // Active when the map changes the channel count or moves any channel: map {1,0} on stereo
        // input keeps two channels but swaps them, so it is active, while {0,1} on stereo is the
        // identity and returns a_2.e.
        boolean active = channelCount != channelMap.length;
        for (int i = 0; i < channelMap.length; ++i) {
            final int channel = channelMap[i];
            // A map entry past the input's last channel cannot be read, so the format is rejected.
            if (channel >= channelCount) {
                throw new AudioProcessor.UnhandledAudioFormatException(inputAudioFormat);
            }
            active |= (channel != i);
        }
        return active ? new AudioProcessor.a_2(inputAudioFormat.a, channelMap.length, 2) : AudioProcessor.a_2.e;
    }

    @Override
    public final void b() {
        this.activeChannelMap = this.channelMap;
    }

    @Override
    public final void h(final ByteBuffer byteBuffer) {
        final int[] array = this.activeChannelMap;
        array.getClass();
        final int position = byteBuffer.position();
        final int limit = byteBuffer.limit();
        final int outputFrameSize = this.c.d;
        // b.d is the input stride and c.d the output frame size: stereo in (4 bytes) to map {0} (2
        // bytes) with 400 input bytes gives 100 frames and a 200-byte output buffer.
        final int frameCount = (limit - position) / b.d;
        final ByteBuffer output = this.l(outputFrameSize * frameCount);
        int nextFrame;
        for (int i = position; i < limit; i = nextFrame) {
            for (int length = array.length, j = 0; j < length; ++j) {
                // Output sample j is the two-byte sample at channel array[j] of the current input
                // frame, read by absolute index so the input position only moves at the end.
                output.putShort(byteBuffer.getShort(array[j] * 2 + i));
            }
            nextFrame = i + b.d;
        }
        byteBuffer.position(byteBuffer.limit());
        output.flip();
    }

    @Override
    public final void k() {
        this.activeChannelMap = null;
        this.channelMap = null;
    }
}
