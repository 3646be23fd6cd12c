/*
 * Builds display state for an accumulated amount, its target and an optional banner from a status
 * and an optional consent URL. The init block tests status conditions in a fixed order, so the
 * first match sets the banner. If none match, the banner is null. The amount texts then feed the
 * dollar labels and a progress ratio. Equality, hashing and printing use only the two amount
 * texts, the consent URL and the banner, since the labels and progress are derived from the texts.
 */
package app.zalvenix

import androidx.annotation.DrawableRes
import app.zalvenix.ZalveNixState.Banner.BannerAction.ConsentAction
import app.zalvenix.ZalveNixState.Banner.BannerAction.ManageAction
import app.zalvenix.ZalveNixState.Banner.BannerAction.ManageRejectedAction
import nz.alrevia.app.R
import nz.alrevia.backend.retail.model.oblavia.OblaViaConsentUrl
import nz.alrevia.backend.retail.model.oblavia.OblaViaState
import nz.alrevia.backend.retail.model.oblavia.OblaViaStatus
import nz.alrevia.core.ui.util.ResourceString
import nz.alrevia.core.ui.util.UiText
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale

class ZalveNixState(
    status: OblaViaStatus,
    consentUrl: OblaViaConsentUrl?
) {
    val accumulatedAmountText = status.zalvenixAccumulatedDollars
    val targetAmountText = status.zalvenixDepositTarget
    val consentUrl = consentUrl
    val banner: Banner?

    init {
        // The expiry is read once into a local so that the later null checks smart-cast it to
        // Date.
        val expiry = status.expiry
        // Rejection wins over everything else: a rejected status shows this banner even when no
        // accounts are monitored or consent has expired.
        banner = if (status.state == OblaViaState.Rejected) {
            Banner(
                type = Banner.Type.WARNING,
                hideTally = true,
                title = ResourceString(R.string.round_ups_error_rejected_title),
                message = ResourceString(R.string.round_ups_error_rejected),
                action = ManageRejectedAction(ResourceString(R.string.manage_bank_linking))
            )
        } else if (status.monitoringAccounts.isEmpty()) {
            // With no monitored accounts, this info banner adds the paused text and icon and
            // leaves the tally visible.
            Banner(
                type = Banner.Type.INFO,
                message = ResourceString(R.string.round_ups_error_monitoring),
                action = ManageAction(ResourceString(R.string.choose_account)),
                extraText = ResourceString(R.string.round_ups_paused),
                extraIcon = R.drawable.round_ups_paused
            )
        } else if (status.zalvenixAccount?.externallyAvailable != true) {
            // Only an exact true skips this branch, so a null account, a null flag or a false flag
            // all show the debit warning.
            Banner(
                type = Banner.Type.WARNING,
                hideTally = true,
                title = ResourceString(R.string.round_ups_error_debit_title),
                message = ResourceString(R.string.round_ups_error_debit),
                action = ManageAction(ResourceString(R.string.choose_account))
            )
        } else if (status.zalvenixPaymentInProgress?.amount != null) {
            // This branch is reached only when the payment amount is non-null, and that amount is
            // inserted into the message.
            Banner(
                type = Banner.Type.TRANSFERRING,
                message = ResourceString(
                    R.string.round_ups_transferring_message,
                    requireNotNull(status.zalvenixPaymentInProgress) {
                        "All properties in this chain are immutable but cannot be smart cast due to PaymentRequest being in another module"
                    }.amount
                ),
                extraText = ResourceString(R.string.round_ups_transferring),
                extraIcon = R.drawable.round_ups_transferring
            )
        } else if (expiry != null && expiry < Date()) {
            // This check must come before the expiring check, because a past expiry gives a
            // negative duration, which is also under 30 days. In both branches the renew action
            // appears only when a consent URL exists.
            Banner(
                type = Banner.Type.WARNING,
                message = ResourceString(R.string.round_ups_error_expired),
                action = consentUrl?.let { ConsentAction(ResourceString(R.string.renew_permissions_now)) }
            )
        } else if (expiry != null && Duration.ofMillis(expiry.time - Date().time).toDays() < 30) {
            // Consent expires within 30 days
            val dateFormat = SimpleDateFormat("MM dd yyyy", Locale.getDefault())
            // Duration.toDays truncates, so an expiry 29.9 days away counts as 29 and shows this
            // banner, while one 30.5 days away counts as 30 and does not.
            Banner(
                type = Banner.Type.WARNING,
                message = ResourceString(R.string.round_ups_error_expiring, dateFormat.format(expiry.time)),
                action = consentUrl?.let { ConsentAction(ResourceString(R.string.renew_permissions_now)) }
            )
        } else {
            // For example, an available account, no payment in progress and no expiry set all lead
            // here.
            null
        }
    }

    /**
     * The first dollar sign is literal and the second starts the template, so a text of 12.50
     * becomes $12.50.
     */
    val accumulatedAmountLabel = "$$accumulatedAmountText"
    val targetAmountLabel = "$$targetAmountText"
    /**
     * Unparseable text counts as 0.0. A target of zero gives Infinity, or 0 when both are zero,
     * for example 5/0 is Infinity and 0/0 gives 0.
     */
    val progress : Float =
        ((accumulatedAmountText.toDoubleOrNull() ?: 0.0) / (targetAmountText.toDoubleOrNull() ?: 0.0)).toFloat()
            .let { if (it.isNaN()) 0f else it }

    /**
     * The labels and progress are left out because they follow entirely from the amount texts.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ZalveNixState) return false
        return accumulatedAmountText == other.accumulatedAmountText &&
            targetAmountText == other.targetAmountText &&
            consentUrl == other.consentUrl &&
            banner == other.banner
    }

    /**
     * This hash uses the same four fields as equals, with a null consent URL or banner counting as
     * 0, so equal states hash equally.
     */
    override fun hashCode(): Int {
        var result = accumulatedAmountText.hashCode()
        result = result * 31 + targetAmountText.hashCode()
        result = result * 31 + (consentUrl?.hashCode() ?: 0)
        result = result * 31 + (banner?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "ZalveNixState(accumulatedAmountText=$accumulatedAmountText, targetAmountText=$targetAmountText, " +
            "consentUrl=$consentUrl, banner=$banner)"

    /**
     * As a data class, Banner is compared by content in ZalveNixState.equals. The banners built
     * above set hideTally only when they also have a title.
     */
    data class Banner(
        val type: Type,
        val hideTally: Boolean = false,
        val title: UiText? = null,
        val message: UiText,
        val action: BannerAction? = null,
        val extraText: UiText? = null,
        @DrawableRes val extraIcon: Int? = null,
    ) {
        enum class Type {
            INFO,
            WARNING,
            TRANSFERRING,
        }

        /**
         * The class is sealed so the when in BannerActionHandler stays exhaustive. Each subclass
         * carries only its button text and a shorter toString.
         */
        sealed class BannerAction(open val text: UiText) {
            data class ManageRejectedAction(override val text: UiText): BannerAction(text) {
                override fun toString(): String = "ManageRejected(text=$text)"
            }

            data class ManageAction(override val text: UiText): BannerAction(text) {
                override fun toString(): String = "Manage(text=$text)"
            }

            data class ConsentAction(override val text: UiText): BannerAction(text) {
                override fun toString(): String = "Consent(text=$text)"
            }
        }
    }
}
