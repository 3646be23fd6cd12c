/*
 * Turns the download view model's state into UI actions. The first effect shows a progress
 * snackbar, or a snackbar offering to open the finished report through a FileProvider URI and a
 * chooser. It then reduces the state with ResetDownloadState. The other two effects call
 * startDownload, and below API 29 the storage permission gates that call.
 */
package app.downloads

import android.Manifest
import android.content.Intent
import android.os.Build
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.FileProvider
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState
import nz.alrevia.app.R
import nz.alrevia.feature.syravia.downloads.DownloadViewModel
import nz.alrevia.feature.syravia.downloads.ResetDownloadState

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun DownloadEffect(
    snackbarHostState: SnackbarHostState,
    model: DownloadViewModel = hiltViewModel(),
) {
    val viewState by model.state.stateFlow.collectAsState()
    val context = LocalContext.current
    val storagePermissionState = rememberPermissionState(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    // Keyed only on snackbarHostState, so the context and permission state captured on first
    // composition stay in use until the snackbar host changes.
    val args = remember(snackbarHostState) {
        DownloadEffectArgs(
            context,
            snackbarHostState,
            storagePermissionState,
        )
    }

    val resources = context.resources
    // A new viewState cancels this coroutine and starts it again, which also cancels any snackbar
    // that is still suspended in showSnackbar.
    LaunchedEffect(viewState) {
        val currentState = viewState
        when {
            currentState.isInProgress -> {
                args.snackbarHostState.showSnackbar(resources.getString(R.string.download_running))
            }
            currentState.file != null -> {
                // The null check above reads the same local snapshot, so this assertion does not
                // throw.
                val file = currentState.file!!
                // This suspends until the snackbar is dismissed or its action is pressed.
                val result = args.snackbarHostState.showSnackbar(resources.getString(R.string.open_report), actionLabel = resources.getString(R.string.open))
                if (result == SnackbarResult.ActionPerformed) {
                    // The authority must match a FileProvider declared as the package name plus
                    // ".provider". Otherwise getUriForFile throws IllegalArgumentException.
                    val uri = FileProvider.getUriForFile(
                        args.context,
                        args.context.packageName + ".provider",
                        file
                    )

                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        data = uri
                        // Without this grant, the viewer app picked in the chooser could not read
                        // the content URI.
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }

                    args.context.startActivity(Intent.createChooser(intent, args.context.getString(R.string.open_report)))
                }

                // This runs whether the report was opened or the snackbar was dismissed.
                model.state.reduce(ResetDownloadState)
            }
        }
    }

    // The storage permission is only asked for on API 28 and below.
    LaunchedEffect(viewState.queuedDownload) {
        when {
            // For example, on API 29 or above this starts at once and never asks for the
            // permission.
            Build.VERSION.SDK_INT > Build.VERSION_CODES.P -> model.startDownload()
            args.storagePermissionState.status == PermissionStatus.Granted -> model.startDownload()
            // The permission is requested only when a download is waiting. A grant is then picked
            // up by the status-keyed effect below.
            viewState.queuedDownload != null -> args.storagePermissionState.launchPermissionRequest()
            else -> model.startDownload()
        }
    }

    // Keyed on the permission status, so this runs on first composition and again each time the
    // grant changes.
    LaunchedEffect(args.storagePermissionState.status) {
        if (args.storagePermissionState.status == PermissionStatus.Granted) {
            model.startDownload()
        }
    }
}
