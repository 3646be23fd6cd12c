/*
 * Sits between a web page's permission requests and the Android camera permission. A request is
 * denied, granted at once, or parked in shared state while the system prompt runs. The parked
 * request lives in pendingRequest, which the launcher's result callback must read and answer. If
 * it is never answered, the page keeps waiting.
 */
package chrome

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.webkit.PermissionRequest
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat

/**
 * Answers the web page's requests for the camera: granted at once when the app holds the camera
 * permission, otherwise after the user has answered the system prompt.
 */
class ChromeClientHelper(
    private val context: Context,
    private val permissionLauncher: ActivityResultLauncher<String>,
    private val pendingRequest: MutableState<PermissionRequest?>,
) {
    fun onPermissionRequest(request: PermissionRequest) {
        // Only video capture is handled; the page gets nothing else, such as the microphone.
        if (PermissionRequest.RESOURCE_VIDEO_CAPTURE !in request.resources) {
            // Denying answers the request outright, so the page gets a refusal instead of waiting.
            request.deny()
            return
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // Grants only video capture even when the page asked for more resources alongside it;
            // for example, a video and audio request gets video alone.
            request.grant(arrayOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE))
        } else {
            // Answered by the launcher's callback (rememberCameraPermissionHandler) once the user
            // has chosen.
            pendingRequest.value = request
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }
}
