package app.notifications.permissions

import kotlinx.coroutines.Deferred

/**
 * The contract for reading, as a Deferred, and persisting whether notification permission was
 * requested.
 */
public interface NotificationsPermissionRequestedRepository {

    public fun getHasRequestedFlow(): Deferred<Boolean>

    public suspend fun updateHasRequestedPermission()
}
