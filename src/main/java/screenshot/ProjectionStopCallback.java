/*
 * Cleans up when a MediaProjection stops. It releases the virtual display if there is one,
 * installs the service's c listener on the ImageReader with a Handler on the calling thread's
 * Looper, and unregisters itself from the projection.
 */
package screenshot;

import android.annotation.SuppressLint;
import android.hardware.display.VirtualDisplay;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.os.Handler;

import com.instabug.library.screenshot.ScreenshotCaptureService;

public final class ProjectionStopCallback extends MediaProjection.Callback {

    public final ScreenshotCaptureService service;
    public final VirtualDisplay display;
    public final ImageReader reader;
    public final MediaProjection projection;

    public ProjectionStopCallback(
            ScreenshotCaptureService screenshotCaptureService,
            VirtualDisplay virtualDisplay,
            ImageReader imageReader,
            MediaProjection projection
    ) {
        this.service = screenshotCaptureService;
        this.display = virtualDisplay;
        this.reader = imageReader;
        this.projection = projection;
    }

    @SuppressLint("ERADICATE_PARAMETER_NOT_NULLABLE")
    @Override
    public void onStop() {
        super.onStop();
        // display may be null, but reader and projection are used without checks, so both must be
        // non-null.
        if (display != null) {
            display.release();
        }
        reader.setOnImageAvailableListener(service.c, new Handler());
        // Unregistering means this projection will not invoke this callback again.
        projection.unregisterCallback(this);
    }
}
