/*
 * When requests are enabled, waits for the stored has-requested flag. If the permission was never
 * requested and is not granted, it launches the system prompt and then persists that a request was
 * made.
 */
package app.notifications.permissions

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted

public class CheckAndRequestPermissionAction(
    private val requester: NotificationsPermissionRequester
) {

    @OptIn(ExperimentalPermissionsApi::class) // For permissionState
    public suspend fun run() {
        if (requester.enabled) {
            val state = requester.requestedRepository.getHasRequestedFlow().await()

            // An already granted permission skips both the prompt and the write, so the stored
            // flag stays false in that case.
            if (!state && !requester.permissionState.status.isGranted) {
                requester.permissionState.launchPermissionRequest()
                requester.requestedRepository.updateHasRequestedPermission()
            }
        }
    }
}
