/*
 * Groups the context, snackbar host and storage permission state that DownloadEffect remembers and
 * reads inside its launched effects.
 */
package app.downloads

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState

@OptIn(ExperimentalPermissionsApi::class)
class DownloadEffectArgs(
    val context: Context,
    val snackbarHostState: SnackbarHostState,
    val storagePermissionState: PermissionState,
)
