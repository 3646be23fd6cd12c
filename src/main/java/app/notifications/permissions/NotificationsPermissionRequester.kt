/*
 * Bundles the inputs that CheckAndRequestPermissionAction reads: a coroutine scope, an enabled
 * switch, the Accompanist permission state, and the repository remembering earlier requests. The
 * file-level opt-in covers the experimental permissions API.
 */
@file:OptIn(ExperimentalPermissionsApi::class)

package app.notifications.permissions

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import kotlinx.coroutines.CoroutineScope

public class NotificationsPermissionRequester(
    public val scope: CoroutineScope,
    public val enabled: Boolean,
    @property:ExperimentalPermissionsApi
    public val permissionState: PermissionState,
    public val requestedRepository: NotificationsPermissionRequestedRepository,
)
