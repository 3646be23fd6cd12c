/*
 * Wraps a CaptureInfo as a JsonCallable; each call registers the capture with ChatManager and then
 * returns that same instance.
 */
package capture.model;

import app.json.JsonCallable;

import chat.ChatManager;

public final class CaptureInfoSupplier implements JsonCallable {
    public final CaptureInfo capture;

    public CaptureInfoSupplier(CaptureInfo captureInfo) {
        capture = captureInfo;
    }

    @Override
    public final Object call() {
        CaptureInfo captureInfo = capture;
        ChatManager.registerCapture(captureInfo);
        return captureInfo;
    }
}
