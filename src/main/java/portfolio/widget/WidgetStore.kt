/*
 * Declares widget data operations keyed by each Glance widget instance: saving the estimated-value
 * toggle, updating, loading and mapping WidgetState, and fetching a user's portfolio summary.
 */
package portfolio.widget

import app.session3.Authenticator
import androidx.datastore.preferences.core.Preferences
import androidx.glance.GlanceId

interface WidgetStore : Authenticator {
    fun setShowEstimatedValue(scope: GlanceId, showValue: Boolean)

    suspend fun updateWidgetState(scope: GlanceId, userId: String?, showEstimatedValue: Boolean?): WidgetState

    suspend fun fetchPortfolioSummary(userId: String)

    suspend fun loadWidgetState(scope: GlanceId): WidgetState

    /**
     * Takes nullable Preferences, so implementations must build a WidgetState even without stored
     * preferences.
     */
    fun mapWidgetState(preferences: Preferences?): WidgetState
}
