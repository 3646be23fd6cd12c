/*
 * Connects a WebView's file input to the activity result API. The helper stores the page's
 * callback in shared state and launches the picker intent. Later, the launcher's result handler
 * parses the result into URIs, passes them to that same callback and clears the state. The state
 * holds at most one waiting callback, and a new request first answers the old one with null.
 */
package filechooser

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/**
 * Opens the system picker for a web page's file input and hands the chosen files back to the
 * page.
 */
class FileChooserHelper(
    private val launcher: ActivityResultLauncher<Intent>,
    private val pendingCallback: MutableState<ValueCallback<Array<Uri>>?>,
) {
    /**
     * Returns false when no app can pick the files; the WebView then cancels the input itself.
     */
    fun showFileChooser(
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: WebChromeClient.FileChooserParams,
    ): Boolean {
        // A picker still waiting is cancelled first, since the page starts a new one.
        pendingCallback.value?.onReceiveValue(null)
        // The callback is stored before launching because the result handler reads it from this
        // shared state, not from the launch call.
        pendingCallback.value = filePathCallback
        return try {
            launcher.launch(fileChooserParams.createIntent())
            true
        } catch (e: ActivityNotFoundException) {
            // Cleared because the WebView answers this callback itself after a false return, so a
            // later picker must not answer it again.
            pendingCallback.value = null
            false
        }
    }
}

/**
 * The file chooser for the web view; the picker's result, or null when it was cancelled, goes to
 * the page that asked.
 */
@Composable
fun rememberFileChooserHandler(): FileChooserHelper {
    val pendingCallback = remember { mutableStateOf<ValueCallback<Array<Uri>>?>(null) }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        pendingCallback.value?.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data))
        // Cleared after delivery, so the next showFileChooser does not send null to a callback
        // that has already been answered.
        pendingCallback.value = null
    }
    // Keyed on the launcher, so the helper is rebuilt only when a new launcher is registered;
    // every version shares the same remembered callback state.
    return remember(launcher) { FileChooserHelper(launcher, pendingCallback) }
}
