package portfolio.widget

import app.session3.Authenticator
import f4.e_2

interface WidgetStore : Authenticator {
    fun setShowEstimatedValue(scope: m4.n_2, showValue: Boolean)

    /**
     * Null arguments here are passed through as nullable, unlike setShowEstimatedValue, which
     * requires a value.
     */
    suspend fun updateWidgetState(scope: m4.n_2, userId: String?, showEstimatedValue: Boolean?): WidgetState

    suspend fun fetchPortfolioSummary(userId: String)

    suspend fun loadWidgetState(scope: m4.n_2): WidgetState

    /**
     * Accepts null preferences, so it must still return a state when nothing is stored.
     */
    fun mapWidgetState(preferences: e_2?): WidgetState
}
