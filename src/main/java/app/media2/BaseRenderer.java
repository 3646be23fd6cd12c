/*
 * Base class for a media renderer that keeps a lifecycle state, a sample stream and a reading
 * position. The state moves 0→1 on enable, 1→2 on start, 2→1 on stop and 1→0 on disable. reset and
 * release require state 0, and each transition is checked with Assertions.checkState. readSource
 * shifts buffer and format times by streamOffsetUs. Long.MIN_VALUE in readingPositionUs marks that
 * end of stream was read, which isEnded reports. Subclasses react through the on* hooks, which the
 * final lifecycle methods call after updating state.
 */
package app.media2;

import androidx.media3.common.Format;
import androidx.media3.decoder.DecoderInputBuffer;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

import app.reporting.ReportResponseHandler;
import shared.RendererContext;
import streams.SampleStream;
import util.Assertions;

public abstract class BaseRenderer implements Renderer, RendererCapabilities {
    public RendererCallback callback;
    public Format[] formats;
    public final ReportResponseHandler inputBuffers;
    public final Object lock = new Object();
    public boolean isHandlingError;
    public RendererCapabilities.Listener listener;
    public RendererContext sampleStream;
    public int state;
    public SampleStream stream;
    public boolean streamEnded;
    public long streamOffsetUs;
    public final int trackType;
    public int trackIndex;
    public long readingPositionUs;

    public BaseRenderer(int trackType) {
        this.trackType = trackType;
        this.inputBuffers = new ReportResponseHandler(2);
        // Starting at Long.MIN_VALUE makes isEnded true until enable or resetPosition sets a real
        // position.
        this.readingPositionUs = Long.MIN_VALUE;
    }

    public final ExoPlaybackException createRendererException(int rendererErrorCode, Format format,
                                                              Exception cause, boolean isRecoverable) {
        int adaptiveSupport;
        // isHandlingError blocks re-entry. If supportsFormat leads back here, the nested call uses
        // 4 instead of querying again.
        if (format == null || this.isHandlingError) {
            adaptiveSupport = 4;
        } else {
            this.isHandlingError = true;
            try {
                // Only the low three bits are kept; for example, a support value of 20 (binary
                // 10100) becomes 4.
                adaptiveSupport = supportsFormat(format) & 7;
            } catch (ExoPlaybackException e) {
                // A failing support query falls back to the default value.
                adaptiveSupport = 4;
            } finally {
                this.isHandlingError = false;
            }
        }
        return new ExoPlaybackException(1, cause, rendererErrorCode, getName(), trackIndex, format,
                format == null ? 4 : adaptiveSupport, isRecoverable);
    }

    public final ExoPlaybackException createDecoderException(MediaCodecUtil.DecoderQueryException cause, Format format) {
        // Decoder query failures always use error code 4002 and are marked not recoverable.
        return createRendererException(4002, format, cause, false);
    }

    public void onEnabled(boolean joining, boolean mayRenderStartOfStream) {
    }

    public void onReset() {
    }

    public void onRelease() {
    }

    @Override
    public final boolean isCurrentStreamFinal() {
        return streamEnded;
    }

    @Override
    public MediaClock getMediaClock() {
        return null;
    }

    @Override
    public final int getTrackType() {
        return trackType;
    }

    public final int readSource(ReportResponseHandler formatHolder, DecoderInputBuffer buffer,
                                int readFlags) {
        SampleStream stream = this.stream;
        // getClass acts as a null check, so reading with no stream set throws
        // NullPointerException.
        stream.getClass();
        int result = stream.readData(formatHolder, buffer, readFlags);
        // -4 marks a read buffer, -5 a read format.
        if (result == -4) {
            // With flag 4 set on the buffer, the position becomes the end sentinel. The method
            // returns -4 only if setCurrentStreamFinal was called, otherwise -3.
            if (buffer.n(4)) {
                readingPositionUs = Long.MIN_VALUE;
                return streamEnded ? -4 : -3;
            }
            // The buffer's time value is shifted by the stream offset, and the reading position
            // only moves forward. For example, 1,000 with offset 5,000,000 becomes 5,001,000.
            buffer.f += streamOffsetUs;
            readingPositionUs = Math.max(readingPositionUs, buffer.f);
        } else if (result == -5) {
            Format format = (Format) formatHolder.secondary;
            format.getClass();
            // A format whose q is Long.MAX_VALUE is left as is. Otherwise a rebuilt copy with q
            // shifted by the offset replaces the holder's format.
            if (format.q != Long.MAX_VALUE) {
                Format.Builder builder = format.a();
                builder.o = format.q + streamOffsetUs;
                formatHolder.secondary = builder.a();
            }
        }
        return result;
    }

    @Override
    public final void reset() {
        Assertions.checkState(state == 0);
        onReset();
    }

    @Override
    public final long getReadingPositionUs() {
        return readingPositionUs;
    }

    @Override
    public final void resetPosition(long positionUs) {
        // Clearing streamEnded lets a stream marked final accept replaceStream again. The subclass
        // is always told joining is false here.
        streamEnded = false;
        readingPositionUs = positionUs;
        onPositionReset(positionUs, false);
    }

    @Override
    public final void maybeThrowStreamError() {
        SampleStream stream = this.stream;
        stream.getClass();
        stream.maybeThrowError();
    }

    @Override
    public final SampleStream getStream() {
        return stream;
    }

    @Override
    public final void start() {
        Assertions.checkState(state == 1);
        state = 2;
        onStarted();
    }

    public void onStarted() {
    }

    @Override
    public int getCapabilities() {
        return 0;
    }

    @Override
    public final void release() {
        Assertions.checkState(state == 0);
        // Input buffers are cleared before the subclass's onRelease runs.
        inputBuffers.reset();
        onRelease();
    }

    @Override
    public void handleMessage(int messageType, Object message) {
    }

    @Override
    public final void enable(RendererCallback callback, Format[] internalFormats,
                             SampleStream stream, long positionUs, boolean joining, boolean mayRenderStartOfStream,
                             long startPositionUs, long offsetUs) {
        Assertions.checkState(state == 0);
        this.callback = callback;
        // State becomes 1 before onEnabled, so the subclass's hook sees the enabled state.
        state = 1;
        onEnabled(joining, mayRenderStartOfStream);
        replaceStream(internalFormats, stream, startPositionUs, offsetUs);
        // The position set here overrides the start position that replaceStream may have stored
        // from the sentinel.
        streamEnded = false;
        readingPositionUs = positionUs;
        onPositionReset(positionUs, joining);
    }

    @Override
    public final BaseRenderer getRenderer() {
        return this;
    }

    @Override
    public final void replaceStream(Format[] formats, SampleStream stream, long startPositionUs,
                                    long offsetUs) {
        // A stream marked final cannot be replaced until resetPosition or disable clears the flag.
        // The start position is used only when nothing has been read yet.
        Assertions.checkState(!streamEnded);
        this.stream = stream;
        if (readingPositionUs == Long.MIN_VALUE) {
            readingPositionUs = startPositionUs;
        }
        this.formats = formats;
        streamOffsetUs = offsetUs;
        onStreamChanged(formats, startPositionUs, offsetUs);
    }

    @Override
    public final void setIndex(int index, RendererContext sampleStream) {
        trackIndex = index;
        this.sampleStream = sampleStream;
    }

    @Override
    public final int getState() {
        return state;
    }

    @Override
    public final void stop() {
        Assertions.checkState(state == 2);
        state = 1;
        onStopped();
    }

    public void onStopped() {
    }

    @Override
    public final void setCurrentStreamFinal() {
        streamEnded = true;
    }

    @Override
    public final void disable() {
        Assertions.checkState(state == 1);
        inputBuffers.reset();
        state = 0;
        stream = null;
        formats = null;
        streamEnded = false;
        onDisabled();
    }

    @Override
    public boolean isReady() {
        // By default a renderer counts as ready only once it has ended; subclasses override this.
        return isEnded();
    }

    @Override
    public final boolean isEnded() {
        return readingPositionUs == Long.MIN_VALUE;
    }

    public abstract void onDisabled();

    public abstract void onPositionReset(long positionUs, boolean joining);

    public abstract void onStreamChanged(Format[] formats, long startPositionUs, long offsetUs);
}
