/*
 * Holds the decoded body of a successful identity check, tagged identity_authenticated within the
 * sealed IdentityResponse hierarchy. The feature switches are computed once at construction from
 * the flags list, the user's jurisdiction, the KiwiSaver state and the save accounts map.
 * canWriteNow compares the optional write deadline against the current clock.
 */
package app.auth.model

import app.session.model.MarketDepth
import app.session.model.User
import app.session.model.Region2
import app.session.model.UserListItem
import java.time.Duration
import java.time.Instant
import java.util.Date
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("identity_authenticated")
data class IdentityAuthenticated(
        val authenticated: Boolean,
        val user: User,
        @Contextual @SerialName("can_write_until") val canWriteUntil: Date?,
        @SerialName("user_list") val userList: List<UserListItem>,
        val flags: List<String>,
        @SerialName("include_sold_investments") val includeSoldInvestments: Boolean,
        @SerialName("live_data") val marketDepth: MarketDepth,
        @SerialName("ixdaria_token") val ixdariaToken: String,
        @SerialName("distill_token_v2") val distillToken: String,
        val portfolio: List<PortfolioFund>,
        @SerialName("is_eligible_for_kiwisaver") val isEligibleForKiwisaver: Boolean?,
        @SerialName("ga_id") val gaId: String,
        @SerialName("save_accounts") val saveAccounts: Map<String, SaveAccount>,
) : IdentityResponse() {
    val tradesExport = "trades_export" in flags
    val zenlezaEnabled = "zenleza_enabled" in flags
    /**
     * NZ users get monthly plans regardless of flags, while other jurisdictions need the au_plans
     * flag.
     */
    val monthlyPlansEnabled = user.jurisdiction == Region2.NZ || "au_plans" in flags
    val autoInvestDividend = "customer_dividend_reinvest" in flags
    val oblaViaEnabled = "bank_linking" in flags
    val oblaViaTopupEnabled = "bank_linked_payments" in flags
    val hasSaveAccount = saveAccounts.isNotEmpty()
    val hasInitiatedKiwiSaverOnboarding = user.kiwiSaverCustomerState != null

    // False only while the write window still ends more than two minutes from now.
    fun canWriteNow(): Boolean {
        // The Date is converted to an Instant through its epoch milliseconds, and a null deadline
        // means there is no restriction.
        val until = canWriteUntil?.let { Instant.ofEpochMilli(it.time) }
        // A deadline 90 seconds ahead gives true, 5 minutes ahead gives false, and a past deadline
        // gives a negative duration and so true.
        return until == null || Duration.between(Instant.now(), until) <= Duration.ofMinutes(2)
    }
}
