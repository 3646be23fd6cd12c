/*
 * Assembles a NotificationsPermissionRequester from a coroutine scope, the prompt preference,
 * Accompanist's permission state and the repository. It can only be called on Android 13 and
 * later, where POST_NOTIFICATIONS is a runtime permission. The requester gets the preference's
 * current value, not its flow, so it is rebuilt whenever that value changes.
 */
package pushpermission

import android.Manifest
import androidx.annotation.RequiresApi
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import app.analytics.Analytics
import app.notifications.permissions.ConsentChangeHandler
import app.notifications.permissions.NotificationsPermissionRequestedRepository
import app.notifications.permissions.NotificationsPermissionRequester
import app.notifications.permissions.PushNotificationsPreferenceGroup
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState

/**
 * What the router needs to ask for the notification permission after login: the prompt is only
 * enabled while the group's prompt-on-authentication preference is on, and the user's answer is
 * sent to analytics as a consent event.
 */
@OptIn(ExperimentalPermissionsApi::class)
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
@Composable
fun rememberPushPermissionState(
    requestedRepository: NotificationsPermissionRequestedRepository,
    config: PushNotificationsPreferenceGroup,
    analytics: Analytics,
): NotificationsPermissionRequester {
    val scope = rememberCoroutineScope()
    // Collected with no initial value, so the flow is a StateFlow and its current value is there
    // from the first composition.
    val enabled = config.promptOnAuthenticationPreference.flow.collectAsState()
    // Remembered per analytics instance so the permission state is not handed a new callback on
    // every recomposition.
    val onPermissionResult = remember(analytics) { ConsentChangeHandler(analytics) }
    val permissionState = rememberPermissionState(Manifest.permission.POST_NOTIFICATIONS, onPermissionResult)
    // Keyed on enabled.value, so flipping the preference builds a new requester with the new flag;
    // the scope and the permission state are remembered and stay the same.
    return remember(scope, enabled.value, permissionState, requestedRepository) {
        NotificationsPermissionRequester(scope, enabled.value, permissionState, requestedRepository)
    }
}
