/*
 * Builds a ChromeClientHelper that shares one pending-request holder with a permission launcher.
 * When the prompt answers, the callback either grants only video capture or denies the waiting
 * request. It then clears the holder, so a later answer cannot reach an old request.
 */
package permissions

import android.webkit.PermissionRequest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import chrome.ChromeClientHelper

/**
 * The handler for the web page's camera requests, asking the user for the camera permission when
 * the app does not hold it yet.
 */
@Composable
fun rememberCameraPermissionHandler(): ChromeClientHelper {
    val context = LocalContext.current
    // The request waiting for the prompt's answer.
    val pendingRequest = remember { mutableStateOf<PermissionRequest?>(null) }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        pendingRequest.value?.let { request ->
            if (granted) {
                request.grant(arrayOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE))
            } else {
                request.deny()
            }
        }
        pendingRequest.value = null
    }
    // Rebuilt only when the context or launcher changes; the holder stays the same remembered
    // object across recompositions.
    return remember(context, launcher) { ChromeClientHelper(context, launcher, pendingRequest) }
}
