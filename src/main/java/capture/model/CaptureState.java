/*
 * The three states a capture can be in: started, failed or completed.
 */
package capture.model;

public enum CaptureState {
    STARTED, FAILED, COMPLETED
}
