/*
 * Holds what a portfolio widget renders: the stored user id, the estimated-value toggle and an
 * optional loaded UserData outcome. UserData derives the account profile and a portfolio value
 * from identity and summary, and the widget title comes from that profile.
 */
package portfolio.widget

import app.session.model.User as Account
import app.arch.Outcome
import app.auth.model.IdentityAuthenticated as Identity
import backend.model.PortfolioSummary
import identity.account

data class WidgetState(
    val userId: String?,
    val showEstimatedValue: Boolean,
    val userData: Outcome<UserData>?,
) {
    /**
     * Internal model data required by the widget.
     */
    data class UserData(
        val identity: Identity? = null,
        val portfolioSummary: PortfolioSummary? = null,
        val updatedAt: Long = 0L,
    ) {
        val profile: Account? = identity?.account
        /**
         * With includeSoldInvestments true this is simpleReturn; false or a null identity falls to
         * unrealisedSimpleReturn, and either is null without a summary.
         */
        val portfolioValue: Double? = if (identity?.includeSoldInvestments == true) {
            portfolioSummary?.simpleReturn
        } else {
            portfolioSummary?.unrealisedSimpleReturn
        }
    }

    /**
     * False when userData, its value or its profile is null, or the profile is not dependent.
     */
    private val isPersonalized = userData?.value?.profile?.isDependent == true

    /**
     * A dependent profile named Sam gives "Sam's Portfolio"; any other case gives "Your
     * Portfolio".
     */
    val title = "${if (isPersonalized) "${userData?.value?.profile?.preferredName}'s" else "Your"} Portfolio"
}
