/*
 * Serializable account snapshot covering identity, status flags, checks, balances, a watchlist and
 * price notifications keyed by string. Two derived UiText values switch on isDependent, so screens
 * can refer to a dependent by name and to the account holder with a generic pronoun.
 */
package app.session.model

import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import network.model.Currency
import nz.alrevia.app.R
import nz.alrevia.core.ui.util.LiteralString
import nz.alrevia.core.ui.util.ResourceString
import nz.alrevia.core.ui.util.UiText

/**
 * Under default Json settings, only the two defaulted fields may be missing from input; nullable
 * fields without defaults must still appear, even if null.
 */
@Serializable
@SerialName("nz.alrevia.core.session.model.User")
data class User(
    val id: String,
    @SerialName("preferred_name") val preferredName: String,
    val state: AccountState,
    @SerialName("address_state") val addressState: AddressState,
    @SerialName("account_restricted") val accountRestricted: Boolean,
    @SerialName("is_dependent") val isDependent: Boolean,
    val jurisdiction: Region2,
    @SerialName("mfa_enabled") val mfaEnabled: Boolean,
    @SerialName("account_reference") val accountReference: String?,
    @SerialName("portfolio_id") val portfolioId: String,
    @SerialName("has_seen") val hasSeen: HasSeen,
    val checks: UserChecks,
    @SerialName("wallet_balances") val walletBalances: WalletBalances,
    @SerialName("home_currency") val homeCurrency: Currency,
    val email: String?,
    @SerialName("email_verified") val emailVerified: Boolean,
    @SerialName("prescribed_approved") val prescribedApproved: Boolean,
    @SerialName("us_equities_enabled") val usEquitiesEnabled: Boolean,
    @SerialName("prescribed_participant") val prescribedParticipant: String? = null,
    @SerialName("has_current_email_verification_code") val hasCurrentEmailVerificationToken: Boolean = false,
    val watchlist: List<String>,
    @SerialName("price_notifications") val priceNotifications: Map<String, PriceNotification>,
    @SerialName("kiwisaver_customer_state") val kiwiSaverCustomerState: KiwiSaverCustomerState?,
) {
    // Derived display texts; serialized but not part of equals/hashCode/toString.
    @Polymorphic
    val nameOrPronounPossessive: UiText = if (isDependent) {
        // A dependent named Sam yields the literal "Sam’s", with the typographic apostrophe
        // appended unlocalized.
        LiteralString(preferredName + "’s")
    } else {
        ResourceString(R.string.your)
    }

    /**
     * Polymorphic UiText is encoded with a type discriminator, so LiteralString and ResourceString
     * must be registered as subclasses.
     */
    @Polymorphic
    val nameOrPronoun: UiText = if (isDependent) {
        // The bare preferred name is used, mirroring the possessive branch above.
        LiteralString(preferredName)
    } else {
        // Non-dependents get the localized pronoun resource instead of any name.
        ResourceString(R.string.you)
    }
}
