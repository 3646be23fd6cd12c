/*
 * Builds the top-up banner description during composition: a sentence naming the plan and the
 * subscription expiry date, then an action sentence. For dependent accounts the first sentence
 * also names the wallet user's preferred name. The action wording depends on both the dependent
 * flag and the positive-balance flag, giving four variants.
 */
package wallet.topup

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import nz.alrevia.app.R
import subscription.ActiveSubscription
import java.text.SimpleDateFormat
import java.util.Locale

internal class TopUpBannerDescription(
    val isDependent: Boolean,
    val requiredState: RequiredState,
    val planName: String,
    val isPositiveBalance: Boolean,
    val subscription: ActiveSubscription,
) {
    @Composable
    fun resolve(): String {

        val format = "dd MMMM yyyy"
        // The default locale makes the full month name follow the device language.
        val sdf = SimpleDateFormat(format, Locale.getDefault())
        val expiryDate = sdf.format(subscription.expires.time)

        val description = if (isDependent) {
            stringResource(R.string.top_up_banner_dependent_account_description, requiredState.wallet.user.preferredName, planName, expiryDate)
        } else {
            stringResource(R.string.top_up_banner_primary_account_description, planName, expiryDate)
        }

        val actionId = if (isDependent) {
            if (isPositiveBalance) {
                R.string.top_up_banner_dependent_account_action
            } else {
                R.string.top_up_banner_dependent_negative_balance_account_action
            }
        } else {
            if (isPositiveBalance) {
                R.string.top_up_banner_primary_account_action
            } else {
                R.string.top_up_banner_primary_negative_balance_account_action
            }
        }

        // The two sentences are joined with one space.
        return "$description ${stringResource(actionId)}"
    }
}
