/*
 * Stores whether the notification permission was requested, in the notifications preferences
 * DataStore. The flag is read once, eagerly, in the application scope. The shared Deferred keeps
 * that first value, so later updates do not change it.
 */
package app.notifications.permissions

import android.content.Context
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first

public class DefaultNotificationsPermissionRequestedRepository(
    private val context: Context,
    applicationScope: CoroutineScope
) : NotificationsPermissionRequestedRepository {
   /**
    * async starts immediately, so the read begins at construction, and a missing key reads as
    * false.
    */
   private val hasRequestedState: Deferred<Boolean> = applicationScope.async {
        context.datastore.data.first()[hasRequestedKey] ?: false
    }

    override fun getHasRequestedFlow(): Deferred<Boolean> = hasRequestedState

    override suspend fun updateHasRequestedPermission() {
        context.datastore.edit { UpdateHasRequestedPermission(true)(it) }
    }
}
