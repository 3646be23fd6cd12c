/*
 * Describes a video sink that exposes a Surface, lifecycle controls, a queued count and
 * end-of-stream signalling, created by VideoSinkFactory.
 */
package app.serial2;

import android.view.Surface;

public interface VideoSink {
    interface VideoSinkFactory {
        VideoSink createSink();
    }
    Surface getSurface();
    void start();
    void pause();
    void reset();
    void flush();
    void stop();
    void release();
    int getQueuedCount();
    void signalEndOfStream();

}
