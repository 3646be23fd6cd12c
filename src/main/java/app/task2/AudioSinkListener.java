/*
 * Forwards audio-capability changes from a DefaultAudioSink to the player. Capabilities not equal
 * to sink.A() are stored in sink.w, then passed along the chain of sink listener, owning
 * RendererBase and ConfiguredTrackSelector. When the selector's parameters enable invalidation on
 * capability changes, the chain ends as message 26 on the PlayerInternal handler.
 */
package app.task2;

import android.os.Looper;

import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DefaultAudioSink;

import media.Checks;

import media2.PlayerInternal;
import media2.RendererBase;
import media2.RendererInfo;

import selection.ConfiguredTrackSelector;
import selection.TrackSelectorBase;

public final class AudioSinkListener implements androidx.media3.exoplayer.audio.a_2.e_2
{

    public final DefaultAudioSink sink;

    public AudioSinkListener(DefaultAudioSink sink) {
        this.sink = sink;
    }
    @Override
    public final void a(final AudioCapabilities w) {
        final DefaultAudioSink sink = this.sink;
        // Only a thread whose looper equals sink.f0 may deliver this; any other thread fails the
        // state check before anything changes.
        Checks.checkState(sink.f0 == Looper.myLooper());
        if (w.equals( sink.A())) {
            return;
        }
        sink.w = w;
        final AudioSink.a_2 r = sink.r;
        if (r != null) {
            final RendererBase renderer = ((androidx.media3.exoplayer.audio.e_2.b_2) r).this$0;
            RendererInfo.Listener listener;
            // Each shared field is read under its owner's lock, and the chain stops silently at
            // the first null listener.
            synchronized (renderer.lock) {
                listener = renderer.capabilitiesListener;
            }
            if (listener != null) {
                final ConfiguredTrackSelector selector = (ConfiguredTrackSelector)listener;
                boolean invalidate;
                synchronized (selector.lock) {
                    invalidate = selector.parameters.invalidateOnCapabilitiesChange;
                }
                if (invalidate) {
                    final TrackSelectorBase.InvalidationListener invalidationListener = selector.listener;
                    if (invalidationListener != null) {
                        ((PlayerInternal) invalidationListener).handler.sendEmptyMessage(26);
                    }
                }
            }
        }
    }

}
