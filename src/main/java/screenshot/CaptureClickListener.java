/*
 * Starts a screenshot when the floating button is tapped. The button is taken off the window, a
 * masker and a storage service are built for the activity, and a ScreenshotEvent carrying a
 * BitmapCaptureCallback is passed to CaptureRunner.INSTANCE.execute.
 */
package screenshot;

import android.app.Activity;
import android.view.View;

import app.services.ServiceLocator;
import capture.ScreenshotEvent;
import capture.StorageService;
import capturing.CaptureSettings;
import mapping.ViewToRectMapper;
import masking.ViewMasker;
import settings.SettingsManager;
import settings.SettingsStore;

public final class CaptureClickListener implements View.OnClickListener {
    public final ScreenshotButton button;
    public final Activity activity;

    public CaptureClickListener(ScreenshotButton button, Activity activity) {
        this.button = button;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        button.removeButton();

        // This is read at click time, so after ScreenshotButton.detach it is null;
        // BitmapCaptureCallback checks for null before calling it.
        ScreenshotButton.ScreenshotCallback callback = button.callback;

        BitmapCaptureCallback captureCallback = new BitmapCaptureCallback(
                button,
                callback
        );
        CaptureSettings captureSettings = ServiceLocator.getCaptureSettings();
        ViewToRectMapper viewToRectMapper = ServiceLocator.viewToRectMapper;
        ViewMasker masker = new ViewMasker(captureSettings, viewToRectMapper);
        StorageService storageService = new StorageService(activity);
        // Both settings calls finish on the click thread before the event is handed to the runner.
        SettingsManager.getInstance();
        SettingsStore.sync();

        CaptureRunner.INSTANCE.execute(
                new ScreenshotEvent(
                        captureCallback,
                        storageService,
                        masker
                )
        );

    }
}
