/*
 * Holds the configuration screen's state and derives the selectable accounts and current selection
 * from it.
 */
package widget.configure

import androidx.glance.GlanceId
import app.arch.Idle
import app.arch.Outcome
import app.session.model.AccountState as CustomerStatus
import portfolio.widget.WidgetState
import app.auth.model.IdentityAuthenticated as Identity

data class ConfigurationState(
    val identity: Outcome<Identity> = Idle,
    val glanceId: GlanceId? = null,
    val widgetState: WidgetState? = null,
    val enqueueSync: Boolean = false,
    val accountChanged: Boolean = false,
) {
    /**
     * Recomputed for each copy and left out of equals; an unloaded identity or a missing userList
     * gives an empty list.
     */
    val customers = identity.value?.userList?.filterNot { it.status == CustomerStatus.Deleted } ?: emptyList()
    val selectedAccountId = widgetState?.userId
}
