/*
 * Chooses one of four top-up banner title strings from the positive-balance and dependent-account
 * flags, and formats it with the active subscription's resolved plan as its argument. It reads
 * string resources, so resolve must run inside composition.
 */
package wallet.topup

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import nz.alrevia.app.R
import nz.alrevia.core.ui.util.UiText
import subscription.ActiveSubscription

internal class TopUpBannerTitle(
    val isPositiveBalance: Boolean,
    val isDependent: Boolean,
    val activeSubscription: ActiveSubscription,
) {
    @Composable
    fun resolve(): String {
        // The balance sign is checked first, then the dependent flag.
        val titleId = if (isPositiveBalance) {
            if (isDependent) {
                R.string.top_up_banner_dependent_account_title
            } else {
                R.string.top_up_banner_title
            }
        } else {
            if (isDependent) {
                R.string.top_up_banner_negative_balance_dependent_account_title
            } else {
                R.string.top_up_banner_negative_balance_title
            }
        }
        return stringResource(titleId, activeSubscription.plan.resolve())
    }
}
