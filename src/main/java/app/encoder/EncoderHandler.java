/*
 * Runs the end of a recording on a Looper thread, chosen by the message code. Code 0 flushes the
 * store and reports success; if the flush throws, the exception becomes the message payload and
 * the same teardown as codes 1 and 2 runs. Teardown clears the running flag and pending queues,
 * stops both encoders, can end the started tracks, reports the error and releases the store. Other
 * codes are ignored.
 */
package app.encoder;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.nio.ByteBuffer;

public final class EncoderHandler extends Handler {
    public final KeyValueStore encoder;

    public EncoderHandler(KeyValueStore encoder, Looper looper) {
        super(looper);
        this.encoder = encoder;
    }

    @Override  // android.os.Handler
    public final void handleMessage(Message message) {
        int i = message.what;
        if (i != 0) {
            if (i != 1 && i != 2) {
                return;
            }
        } else {
            try {
                // A clean flush returns here, so this handler neither clears queues nor releases
                // the store on success.
                KeyValueStore.flush(this.encoder);
                KeyValueStore.Listener listener = this.encoder.listener;
                if (listener != null) {
                    listener.onSuccess();
                }
                return;
            } catch (Exception e) {
                // Stashing the exception lets the shared error path below pass it to onError.
                message.obj = e;
            }
        }
        // Stop both encoders and drop everything still queued
        KeyValueStore store = this.encoder;
        synchronized (store) {
            store.isRunning.set(false);
            store.pendingOutputs.clear();
            store.pendingInputs.clear();
            store.pendingFrames.clear();
            store.pendingSamples.clear();
            try {
                CodecWrapper videoEncoder = store.videoEncoder;
                if (videoEncoder != null) {
                    MediaCodec codec = videoEncoder.codec;
                    if (codec != null) {
                        // An IllegalStateException from stop() is swallowed so the audio shutdown
                        // and release still run.
                        codec.stop();
                    }
                }
            } catch (IllegalStateException e) {}
            try {
                AudioEncoder audioEncoder = store.audioEncoder;
                if (audioEncoder != null) {
                    Handler inputHandler = audioEncoder.inputHandler;
                    if (inputHandler != null) {
                        inputHandler.removeCallbacksAndMessages(null);
                    }
                    audioEncoder.stopRequested.set(true);
                    Handler encoderHandler = audioEncoder.encoderHandler;
                    if (encoderHandler != null) {
                        encoderHandler.sendEmptyMessage(4);
                    }
                }
            } catch (IllegalStateException e) {}
        }
        // arg1 of 1 skips the end-of-stream samples; any other value, including the default 0,
        // writes them.
        if (message.arg1 != 1) {
            // Write an empty end-of-stream sample to every started track
            KeyValueStore trackStore = this.encoder;
            synchronized (trackStore) {
                MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                ByteBuffer buffer = ByteBuffer.allocate(0);
                // Zero offset, size and timestamp with flag 4 give a sample carrying no data; one
                // info and buffer serve both tracks.
                info.set(0, 0, 0L, 4);
                int videoTrackIndex = trackStore.videoTrackIndex;
                if (videoTrackIndex != -1) {
                    trackStore.writeSampleData(videoTrackIndex, info, buffer);
                }
                int audioTrackIndex = trackStore.audioTrackIndex;
                if (audioTrackIndex != -1) {
                    trackStore.writeSampleData(audioTrackIndex, info, buffer);
                }
                // Resetting to -1 makes a later teardown skip both writes.
                trackStore.videoTrackIndex = -1;
                trackStore.audioTrackIndex = -1;
            }
        }
        KeyValueStore.Listener listener = this.encoder.listener;
        if (listener != null) {
            // message.obj is cast unchecked, so codes 1 and 2 must carry a Throwable or null.
            listener.onError((Throwable) message.obj);
        }
        KeyValueStore finished = this.encoder;
        finished.listener = null;
        finished.release();
    }
}
