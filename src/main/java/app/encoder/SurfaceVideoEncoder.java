/*
 * Sets up an H.264 encoder fed through a Surface instead of byte buffers, sized from the
 * repository's width and height, and owns that surface until release.
 */
package app.encoder;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.Surface;

import cache.AttachmentCache;
import com.instabug.library.util.InstabugSDKLogger;

@TargetApi(21)
public final class SurfaceVideoEncoder extends CodecWrapper {
    public final UserRepositoryApi config;
    public Surface inputSurface;

    public SurfaceVideoEncoder(UserRepositoryApi userRepositoryApi) {
        super(userRepositoryApi.looper);
        AttachmentCache.init();
        this.config = userRepositoryApi;
    }

    @Override // app.encoder.CodecWrapper
    public final MediaFormat createFormat() {
        UserRepositoryApi userRepositoryApi = this.config;
        AttachmentCache.init();
        InstabugSDKLogger.d("IBG-Core", "Custom Video Encoder Config: null");
        // Height is rounded down to a multiple of 16 while width is unchanged: a height of 1080
        // becomes 67 * 16 = 1072.
        int i = (userRepositoryApi.height / 16) * 16;
        MediaFormat createVideoFormat = MediaFormat.createVideoFormat("video/avc", userRepositoryApi.width, i);
        createVideoFormat.setInteger("color-format", 2130708361);
        createVideoFormat.setInteger("bitrate", 8000000);
        createVideoFormat.setInteger("frame-rate", 30);
        createVideoFormat.setInteger("i-frame-interval", 5);
        return createVideoFormat;
    }

    @Override // app.encoder.CodecWrapper
    public final void onCodecConfigured(MediaCodec mediaCodec) {
        // MediaCodec only allows createInputSurface after configure and before start.
        this.inputSurface = mediaCodec.createInputSurface();
    }

    /**
     * The surface is released before the codec and each field is nulled, so a second call does
     * nothing.
     */
    public final void release() {
        Surface surface = this.inputSurface;
        if (surface != null) {
            surface.release();
            this.inputSurface = null;
        }
        MediaCodec mediaCodec = this.codec;
        if (mediaCodec != null) {
            mediaCodec.release();
            this.codec = null;
        }
    }
}
